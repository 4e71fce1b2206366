/*
 * Counts app_user rows in the db4 database for one app code.
 */
package com.tormeria.mapper.db4;

import org.apache.ibatis.annotations.Select;

/**
 * 用户中心
 */
public interface UserCenterMapper {
    @Select("SELECT COUNT(*) FROM app_user WHERE app_code = #{appCode}")
    long getAddUserCount(String appCode);
}
