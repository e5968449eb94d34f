/*
 * Holds one position's id, name and type as a serializable bean; getPosition returns a list of
 * these, and the test data yields two, the first named 工程师.
 */
package com.caldavio.res.users;

import java.io.Serializable;

/**
 * 职位信息
 */
public class Position implements Serializable {

    private static final long serialVersionUID = 1L;

    private String positionId;

    private String positionName;

    /**
     * Holds a short code; the second test position carries "M".
     */
    private String positionType;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }
}
