/*
 * Declares only insert operations for MeetingOrg records, each returning the affected row count.
 */
package com.caldavio.mapper.msmapper;

import com.caldavio.entity.msentity.MeetingOrg;

public interface MeetingOrgMapper {
    /**
     * @mbggenerated
     */
    int insert(MeetingOrg record);

    /**
     * @mbggenerated
     */
    int insertSelective(MeetingOrg record);
}
