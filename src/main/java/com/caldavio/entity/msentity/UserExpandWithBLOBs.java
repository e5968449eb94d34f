/*
 * Extends UserExpand with three picture byte arrays; UserExpandMapper returns this type from its
 * lookups and takes it on insert and on the update that writes BLOBs.
 */
package com.caldavio.entity.msentity;

public class UserExpandWithBLOBs extends UserExpand {
    private byte[] personpicstyle1;

    private byte[] personpicstyle2;

    private byte[] personpicstyle3;

    public byte[] getPersonpicstyle1() {
        return personpicstyle1;
    }

    /**
     * The array is kept by reference, so later changes to the caller's array show through this
     * object.
     */
    public void setPersonpicstyle1(byte[] personpicstyle1) {
        this.personpicstyle1 = personpicstyle1;
    }

    public byte[] getPersonpicstyle2() {
        return personpicstyle2;
    }

    public void setPersonpicstyle2(byte[] personpicstyle2) {
        this.personpicstyle2 = personpicstyle2;
    }

    public byte[] getPersonpicstyle3() {
        return personpicstyle3;
    }

    public void setPersonpicstyle3(byte[] personpicstyle3) {
        this.personpicstyle3 = personpicstyle3;
    }
}
