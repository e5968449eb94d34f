/*
 * Builds and caches a two-level organization tree for each business unit, read through
 * OrganizationMapper. execute fetches the list of BU keys, calls find for each one, and stores the
 * result in the static buMap, where any class can read it. find turns flat query rows into parent
 * Organization objects whose subordinate lists hold the children. Each row holds a parent org in
 * plain columns and a child org in the same columns suffixed "1", and getUp and getSub map those
 * two column sets.
 */
package com.caldavio;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.caldavio.mapper.msmapper.OrganizationMapper;
import com.caldavio.res.users.Organization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
@EnableScheduling
public class BuScheduleTask {

	@Autowired
	private OrganizationMapper organizationMapper;

	/**
	 * Keyed by BU. Each run replaces a BU's list with put, and nothing here removes a key.
	 */
	public static Map<String, List<Organization>> buMap = new ConcurrentHashMap<>();

	private Logger logger = LoggerFactory.getLogger(BuScheduleTask.class);

	/**
	 * Runs once at bean initialization so the map is filled at startup. After that it runs every
	 * 300000 ms (5 minutes), counted from the end of the previous run.
	 */
	@PostConstruct
	@Scheduled(initialDelay = 300000, fixedDelay = 300000)
	public void execute() {
		logger.info("定时任务--获取BU");
		List<String> allBu = organizationMapper.getAllBu();
		if (CollectionUtils.isNotEmpty(allBu)) {
			List<Organization> organizations;
			for (String bu : allBu) {
				if (!StringUtils.isEmpty(bu)) {
					organizations = find(bu);
					// ConcurrentHashMap rejects null values, so a BU with no rows is stored as an
					// empty list.
					organizations = organizations == null ? new ArrayList<>() : organizations;
					buMap.put(bu, organizations);
				}
			}
		}
	}

	/**
	 * Returns null for a null BU or when the query returns no rows. Otherwise it returns the
	 * top-level orgs in the order their ORGID first appears.
	 */
	public List<Organization> find(String bu) {
		if (bu == null) {
			return null;
		}
		List<Organization> result;
		List<Map> list = organizationMapper.getSubOrgByBu(bu);

		if (org.apache.commons.collections.CollectionUtils.isEmpty(list)) {
			return null;
		}

		result = new ArrayList<>();
		Map<String, Organization> upMap = new HashMap<>();
		String upOrgId = null;
		Organization up = null;
		List<Organization> subordinateOrg = null;
		List<Organization> newSubordinateOrg = null;
		for (Map map : list) {
			upOrgId = (String) map.get("ORGID");
			up = upMap.get(upOrgId);

			// 找出所有顶层
			if (up == null) {
				up = getUp(map);
				upMap.put(upOrgId, up);
				result.add(upMap.get(upOrgId));
			}

			subordinateOrg = up.getSubordinateOrg();
			// A null or empty list is replaced with a new one holding this child. Children are
			// appended as they come and are not deduplicated.
			if (org.apache.commons.collections.CollectionUtils.isEmpty(subordinateOrg)) {
				newSubordinateOrg = new ArrayList<>();
				newSubordinateOrg.add(getSub(map));
				up.setSubordinateOrg(newSubordinateOrg);
			} else {
				subordinateOrg.add(getSub(map));
			}
		}
		return result;
	}

	private Organization getUp(Map map) {
		Organization up = new Organization();
		up.setAccountName((String) map.get("ACCOUNTNAME"));
		up.setAdAccount((String) map.get("ADACCOUNT"));
		up.setBu((String)map.get("BIZOU"));
		up.setChsName((String) map.get("CHSNAME"));
		up.setEmail((String) map.get("EMAILADDRESS"));
		up.setEngName((String) map.get("ENGNAME"));
		up.setOrgCode((String) map.get("ORGCODE"));
		up.setOrgEngName((String) map.get("SHORTNAME"));
		up.setOrgId((String) map.get("ORGID"));
		up.setOrgName((String) map.get("ORGNAME"));
		up.setOfficePhone((String) map.get("OFFICEPHONE"));
		up.setGradeName((String) map.get("GRADENAME"));
		up.setMobilePhone((String) map.get("MOBILEPHONE"));
		if (map.get("ORGOWNER") != null) {
			// Removes every '$'. The backslash is needed because a bare $ in a regex is an end
			// anchor.
			up.setOrgOwner(map.get("ORGOWNER").toString().replaceAll("\\$", ""));
		}
		up.setSuperiorId((String) map.get("UPOBJID"));
		return up;
	}


	/**
	 * Same mapping as getUp, but it reads the child columns suffixed "1".
	 */
	private Organization getSub(Map map) {
		Organization up = new Organization();
		up.setAccountName((String) map.get("ACCOUNTNAME1"));
		up.setAdAccount((String) map.get("ADACCOUNT1"));
		up.setBu((String)map.get("BIZOU1"));
		up.setChsName((String) map.get("CHSNAME1"));
		up.setEmail((String) map.get("EMAILADDRESS1"));
		up.setEngName((String) map.get("ENGNAME1"));
		up.setOrgCode((String) map.get("ORGCODE1"));
		up.setOrgEngName((String) map.get("SHORTNAME1"));
		up.setOrgId((String) map.get("ORGID1"));
		up.setOrgName((String) map.get("ORGNAME1"));
		up.setOfficePhone((String) map.get("OFFICEPHONE1"));
		up.setGradeName((String) map.get("GRADENAME1"));
		up.setMobilePhone((String) map.get("MOBILEPHONE1"));
		if (map.get("ORGOWNER1") != null) {
			up.setOrgOwner(map.get("ORGOWNER1").toString().replaceAll("\\$", ""));
		}
		up.setSuperiorId((String) map.get("UPOBJID1"));
		return up;
	}

}
