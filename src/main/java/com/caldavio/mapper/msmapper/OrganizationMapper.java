package com.caldavio.mapper.msmapper;

import com.caldavio.entity.msentity.Organization;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 组织信息查询
 */
public interface OrganizationMapper {

    /**
     * 根据ORGID获取组织信息
     * @param orgId
     * @return
     */
    Organization getOrgByOrgId(@Param("orgId") String orgId);

    /**
     * 根据帐号获取上级组织信息
     * @param accountName
     * @return
     */
    Organization getSuperOrgByAccountName(@Param("accountName") String accountName);

    /**
     * 根据ORGID获取上级组织信息
     * @param orgId
     * @return
     */
    Organization getSuperOrgByOrgId(@Param("orgId") String orgId);

    /**
     * 根据帐号获取下级组织信息
     * @param accountName
     * @return
     */
    List<Organization> getSubOrgByAccountName(@Param("accountName") String accountName);

    /**
     * 根据orgId获取本级的下级单位
     * @param orgId
     * @return
     */
    List<Organization> getSubOrgByOrgId(@Param("orgId") String orgId);

    /**
     * 获取所有单位信息
     * @return
     */
    List<Organization> getAll();
    /**
     * 获取本级及上级
     * @return
     */
    List<Organization> getAllSuperOrg(@Param("orgId") String orgId);
    /**
     * 根据orgCode获取组织
     * @param orgCode
     * @return
     */
    String getOrgByOrgCode(@Param("orgCode") String orgCode);

    /**
     * 查询跟节点
     * @return
     */
    Organization getRootOrg();

    /**
     * 获取所有的BU信息
     * @return
     */
    List<String> getAllBu();

    /**
     * 根据BU找组织
     * @param bu
     * @return
     */
    List<Map> getSubOrgByBu(String bu);
}
