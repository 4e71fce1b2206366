/*
 * Counts all rows of the register table through the db1 session factory.
 */
package com.tormeria.mapper.db1;

import org.apache.ibatis.annotations.Select;

/**
 * 智慧医疗
 */
public interface WisdomMedicalMapper {
    @Select("SELECT COUNT(*) FROM register")
    long getRegisterCount();
}
