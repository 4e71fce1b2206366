/*
 * Counts prescription rows in the db3 database for one app code.
 */
package com.tormeria.mapper.db3;

import org.apache.ibatis.annotations.Select;

/**
 * 处方流转
 */
public interface PrescriptionCirculationMapper {
    @Select("SELECT COUNT(*) FROM prescription WHERE app_code = #{appCode}")
    long getPrescribeCount(String appCode);
}
