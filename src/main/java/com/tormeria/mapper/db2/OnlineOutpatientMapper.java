/*
 * Counts consult_order rows in the db2 database, either per app code or per calendar month and
 * status.
 */
package com.tormeria.mapper.db2;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 互联网门诊
 */
public interface OnlineOutpatientMapper {
    /**
     * A single unannotated argument binds to the lone placeholder whatever its name.
     */
    @Select("SELECT COUNT(*) FROM consult_order WHERE app_code = #{appCode}")
    long getConsultCount(String appCode);

    @Select("SELECT COUNT(*) FROM consult_order WHERE app_code = #{appCode} AND followup = 1")
    long getFollowupCount(String appCode);

    @Select("SELECT COUNT(*) FROM consult_order WHERE app_code = #{appCode}"
            + " AND DATE_FORMAT(create_time, '%Y-%m') = #{month}")
    long getLastTotalOrderCount(@Param("appCode") String appCode, @Param("month") String month);

    @Select("SELECT COUNT(*) FROM consult_order WHERE status = 'finished'"
            + " AND DATE_FORMAT(create_time, '%Y-%m') = #{month}")
    long getFinishOrderCount(String month);

    @Select("SELECT COUNT(*) FROM consult_order WHERE status = 'refunded'"
            + " AND DATE_FORMAT(create_time, '%Y-%m') = #{month}")
    long getRefundOrderCount(String month);

    @Select("SELECT COUNT(*) FROM consult_order WHERE status = 'unfinished'"
            + " AND DATE_FORMAT(create_time, '%Y-%m') = #{month}")
    long getUnFinishOrderCount(String month);
}
