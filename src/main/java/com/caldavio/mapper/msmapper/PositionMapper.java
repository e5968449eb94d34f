package com.caldavio.mapper.msmapper;

import com.caldavio.entity.msentity.Position;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 职位信息查询
 */
public interface PositionMapper {

    /**
     * 获取所有职位信息
     * @return
     */
    List<Position> getAll();
    /**
     * 显示职位信息
     * @return
     */
    List<Position> selectByPage(@Param("startNum") Integer startNum, @Param("endNum") Integer endNum);
    /**
     * 获取信息总计
     * @return
     */
    int getPositionListTotal();
}
