/*
 * Contract for building the /monthOnMonth order shares and growth figures.
 */
package com.tormeria.service;

import com.tormeria.dto.MonthOnMonthDTO;

/**
 * 完成订单和环比 Service
 */
public interface MonthOnMonthService {
    MonthOnMonthDTO getMonthOnMonth(String appCode);
}
