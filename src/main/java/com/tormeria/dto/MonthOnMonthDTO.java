/*
 * Carries the /monthOnMonth result; shares and growth rates are preformatted percentage strings
 * such as "75%".
 */
package com.tormeria.dto;

import java.util.List;

import lombok.Data;

/**
 * 完成订单和环比数据
 */
@Data
public class MonthOnMonthDTO {
    // 饼图数据：完成、退款、未完成占比
    private List<String> data;
    private long totalOrderCount;
    // 较上一年同期长势
    private String completeOrderGrew;
    // 较上月长势
    private String completeOrderPercent;
}
