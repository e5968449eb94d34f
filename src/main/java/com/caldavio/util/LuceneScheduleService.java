/*
 * Keeps an in-memory Lucene index of all contacts and answers substring searches over it. index
 * loads every contact through ContactsMapper, clears the shared directory and writes one document
 * per contact; it runs once after construction and then on a fixed delay. search turns the filled
 * fields of an example Contacts into wildcard queries, runs each on the thread pool against a
 * reader opened for that call, and rebuilds Contacts from the stored fields of the hits. The
 * static directory is the only state the two paths share, and a search sees what the last closed
 * writer committed.
 */
package com.caldavio.util;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.google.gson.Gson;
import com.caldavio.entity.msentity.Contacts;
import com.caldavio.mapper.msmapper.ContactsMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import javax.annotation.PostConstruct;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.core.KeywordAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.WildcardQuery;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.Version;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class LuceneScheduleService {

    /**
     * Static, so every instance shares one index; it lives only in memory and holds nothing until
     * the first index run commits.
     */
    private static final Directory directory = new RAMDirectory();

    private Logger logger = LoggerFactory.getLogger(LuceneScheduleService.class);

    @Autowired
    private ContactsMapper contactsMapper;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @Autowired
    private Gson gson;

    @Scheduled(initialDelay = 300000 , fixedDelay = 300000)
    @PostConstruct
    public void index(){
        logger.info("lucene 开始索引");
        IndexWriter indexWriter = null;
        try {
            // KeywordAnalyzer keeps each value as one unsplit, unlowercased token, so queries
            // match against the whole value: "*ale*" matches a stored "Sales", but "*sales*" does
            // not.
            Analyzer analyzer = new KeywordAnalyzer();
            IndexWriterConfig indexWriterConfig = new IndexWriterConfig(Version.LUCENE_48, analyzer);
            indexWriter = new IndexWriter(directory,indexWriterConfig);
            List<Contacts> list = contactsMapper.getAll();
            // Old documents are dropped only when rows came back, so an empty result leaves the
            // previous index in place.
            if(!CollectionUtils.isEmpty(list)){
                indexWriter.deleteAll();
            }
            for (Contacts contact : list) {
                Document document = new Document();
                addColumn(document,"adAccount",contact.getAdAccount());
                addColumn(document,"accountName",contact.getAccountName());
                // Chinese text is stored twice, simplified under the plain field and traditional
                // under the uspf field; search results read back only the simplified copy.
                if(!StringUtils.isEmpty(contact.getChsName())){
                    addColumn(document,"chsName", ChineseHelper.convertToSimplifiedChinese(contact.getChsName()));
                    addColumn(document,"uspfChsName",ChineseHelper.convertToTraditionalChinese(contact.getChsName()));
                }

                addColumn(document,"orgEngName",contact.getOrgEngName());
                if(!StringUtils.isEmpty(contact.getOrgName())){
                    addColumn(document,"orgName",ChineseHelper.convertToSimplifiedChinese(contact.getOrgName()));
                    addColumn(document,"uspfOrgName",ChineseHelper.convertToTraditionalChinese(contact.getOrgName()));
                }

                if(!StringUtils.isEmpty(contact.getGradeName())){
                    addColumn(document,"gradeName",ChineseHelper.convertToSimplifiedChinese(contact.getGradeName()));
                    addColumn(document,"uspfGradeName",ChineseHelper.convertToTraditionalChinese(contact.getGradeName()));
                }

                if(!StringUtils.isEmpty(contact.getPositionName())){
                    addColumn(document,"positionName",ChineseHelper.convertToSimplifiedChinese(contact.getPositionName()));
                    addColumn(document,"uspfPositionName",ChineseHelper.convertToTraditionalChinese(contact.getPositionName()));
                }

                addColumn(document,"email",contact.getEmail());
                addColumn(document,"mobilePhone",contact.getMobilePhone());
                addColumn(document,"bu",contact.getBu());
                addColumn(document,"gradeType",contact.getGradeType());
                addColumn(document,"positionType",contact.getPositionType());
                addColumn(document,"imageUrl",contact.getImageUrl());
                addColumn(document,"superiorOrgName",contact.getSuperiorOrgName());
                addColumn(document,"officePhone",contact.getOfficePhone());
                indexWriter.addDocument(document);
            }

        } catch (Exception e) {
            // On an exception the writer is still closed below, and closing commits whatever was
            // changed up to that point.
            e.printStackTrace();
        } finally {
            logger.info("lucene 索引完成");
            try {
                if(indexWriter!=null){
                    indexWriter.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addColumn(Document document,String column,String key){
        // Null or empty values add no field, so the rebuilt Contacts leaves that property null.
        if(StringUtils.isEmpty(key)){
            return;
        }
        // TYPE_STORED indexes the value for querying and also stores it so SearchThread can read
        // it back.
        document.add(new Field(column,key, TextField.TYPE_STORED));
    }

    public List<Contacts> search(Contacts contacts){
        DirectoryReader directoryReader = null;
        try {
            // Each call opens a new reader on the last commit; opening fails before the first
            // commit, which lands in the catch and yields null.
            directoryReader = DirectoryReader.open(directory);
            IndexSearcher indexSearcher = new IndexSearcher(directoryReader);
            // Gson omits null fields by default, so the map holds only the properties the caller
            // filled in, keyed by field name.
            String jsonStr = gson.toJson(contacts);
            Map<String,String> map = gson.fromJson(jsonStr, Map.class);
            // With no criteria, "*" on chsName returns every contact that has a Chinese name;
            // contacts without one are left out.
            if(CollectionUtils.isEmpty(map)){
                Future<List<Contacts>> future = threadPoolTaskExecutor.submit(new SearchThread("chsName" , "*", indexSearcher, contacts));
                return future.get();
            }
            Iterator<String> iterator = map.keySet().iterator();
            List<Contacts> allContacts = new ArrayList<>();
            while (iterator.hasNext()){
                String next = iterator.next();
                // Each filled property becomes "*value*" on the index field of the same name.
                // Results are appended per field, so criteria combine as OR and a contact matching
                // two properties appears twice. Waiting on each future before submitting the next
                // runs the queries one at a time.
                Future<List<Contacts>> future = threadPoolTaskExecutor.submit(new SearchThread(next , "*" + map.get(next) + "*", indexSearcher, contacts));
                allContacts.addAll(future.get());
            }
            return allContacts;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The reader is closed only after every future has been awaited, so no query still
                // uses it.
                if(directoryReader!=null)
                directoryReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    class SearchThread implements Callable<List<Contacts>>{

        private  String column;
        private  String keyword;
        private IndexSearcher indexSearcher;

        public SearchThread(String column, String keyword, IndexSearcher indexSearcher, Contacts contacts) {
            this.column = column;
            this.keyword = keyword;
            this.indexSearcher = indexSearcher;
        }

        @Override
        public List<Contacts> call() throws Exception {
            Query query = new WildcardQuery(new Term(column, keyword));
            TopDocs topDocs = indexSearcher.search(query, Integer.MAX_VALUE);
            ScoreDoc[] scoreDocs = topDocs.scoreDocs;
            if (scoreDocs==null&&scoreDocs.length==0) {
                return null;
            }
            List<Contacts> list = new ArrayList<Contacts>();
            Contacts contacts = null;
            for (ScoreDoc scoreDoc : scoreDocs) {
                contacts = new Contacts();
                // Each hit is rebuilt from its stored fields; a field the document lacks leaves
                // its property null.
                Document document = indexSearcher.doc(scoreDoc.doc);
                contacts.setAdAccount(document.get("adAccount"));
                contacts.setAccountName(document.get("accountName"));
                contacts.setChsName(document.get("chsName"));
                contacts.setOrgEngName(document.get("orgEngName"));
                contacts.setOrgName(document.get("orgName"));
                contacts.setGradeName(document.get("gradeName"));
                contacts.setEmail(document.get("email"));
                contacts.setMobilePhone(document.get("mobilePhone"));
                contacts.setPositionName(document.get("positionName"));
                contacts.setBu(document.get("bu"));
                contacts.setGradeType(document.get("gradeType"));
                contacts.setPositionType(document.get("positionType"));
                contacts.setImageUrl(document.get("imageUrl"));
                contacts.setSuperiorOrgName(document.get("superiorOrgName"));
                contacts.setOfficePhone(document.get("officePhone"));
                list.add(contacts);
            }
            return list;
        }
    }
}
