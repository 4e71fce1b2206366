/*
 * Computes last month's order breakdown and two growth figures for one app code. Three year-month
 * keys are derived from the current date, one, two and thirteen months back. Six counts are
 * fetched through a single mapper. Each ratio goes through getPer, is multiplied by 100 and is
 * formatted with at most two decimals plus a percent sign. The breakdown is stored as a
 * three-element list in the fixed order finished, refunded, unfinished, together with the total.
 */
package com.tormeria.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.tormeria.dto.MonthOnMonthDTO;
import com.tormeria.mapper.db2.OnlineOutpatientMapper;
import com.tormeria.service.MonthOnMonthService;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class MonthOnMonthServiceImpl implements MonthOnMonthService {
    @Autowired
    private OnlineOutpatientMapper onlineOutpatientMapper;

    /**
     * Keys carry only year and month, so each mapper call covers a whole calendar month.
     */
    private static final String YYYY_MM = "yyyy-MM";

    /**
     * 获取完成订单和环比数据
     */
    @Override
    public MonthOnMonthDTO getMonthOnMonth(String appCode) {
        MonthOnMonthDTO monthOnMonthDTO = new MonthOnMonthDTO();
        // 上个月
        DateTime lastDateTime = DateUtil.offsetMonth(new Date(),-1);
        String lastMonStr = DateUtil.format(lastDateTime, YYYY_MM);
        // 上一年的上个月份
        DateTime yearDateTime = DateUtil.offsetMonth(new Date(),-13);
        String yearLastMonStr = DateUtil.format(yearDateTime, YYYY_MM);
        // 上上个月份
        DateTime monthDateTime = DateUtil.offsetMonth(new Date(),-2);
        String monthLastMonStr = DateUtil.format(monthDateTime, YYYY_MM);

        // 上月订单总量
        long totalOrderCount = onlineOutpatientMapper.getLastTotalOrderCount(appCode,lastMonStr);
        // 上月完成订单量
        long finishOrderCount = onlineOutpatientMapper.getFinishOrderCount(lastMonStr);
        // 上月退款订单量
        long refundOrderCount = onlineOutpatientMapper.getRefundOrderCount(lastMonStr);
        // 上月未完成订单
        long unFinishOrderCount = onlineOutpatientMapper.getUnFinishOrderCount(lastMonStr);
        // 上一年同月份的完成量
        long yearFinishOrderCount = onlineOutpatientMapper.getFinishOrderCount(yearLastMonStr);
        // 上上个月份的完成量
        long monthFinishOrderCount = onlineOutpatientMapper.getFinishOrderCount(monthLastMonStr);
        // 格式化数据
        NumberFormat numberformat = NumberFormat.getInstance();
        // With 37 finished out of 120 total, the share is 37/120 × 100 = 30.833…, which is
        // formatted as "30.83".
        numberformat.setMaximumFractionDigits(2);
        String finishOrderCountPer = numberformat.format(getPer(finishOrderCount,totalOrderCount)*100);
        String refundOrderCountPer = numberformat.format(getPer(refundOrderCount,totalOrderCount)*100);
        String unFinishOrderCountPer = numberformat.format(getPer(unFinishOrderCount,totalOrderCount)*100);
        // 饼图数据
        List<String> data = new ArrayList<>();
        // Consumers rely on list position, not labels, to tell the three shares apart.
        data.add(finishOrderCountPer+"%");
        data.add(refundOrderCountPer+"%");
        data.add(unFinishOrderCountPer+"%");
        monthOnMonthDTO.setData(data);
        // Only this total is queried with the app code; the finished, refunded and unfinished
        // counts are queried by month alone.
        monthOnMonthDTO.setTotalOrderCount(totalOrderCount);
        /**
         * 对比数据：上个月份完成量的长势计算
         */
        // 较上一年同期长势
        String yearFinishOrderCountPer =numberformat.format(getPer(finishOrderCount - yearFinishOrderCount,yearFinishOrderCount)*100);
        // 较上月长势
        String monthFinishOrderCountPer = numberformat.format(getPer(finishOrderCount - monthFinishOrderCount,monthFinishOrderCount)*100);
        // The year-over-year figure goes into completeOrderGrew and the month-over-month figure
        // into completeOrderPercent.
        monthOnMonthDTO.setCompleteOrderGrew(yearFinishOrderCountPer+"%");
        monthOnMonthDTO.setCompleteOrderPercent(monthFinishOrderCountPer+"%");
        return monthOnMonthDTO;
    }

    // 比值的绝对值，分母为 0 时返回 0
    private float getPer(long num1,long num2){
        // Casting to float before dividing avoids integer division, which would truncate 37/120 to
        // 0.
        float v = num2==0?0.0F:(float)num1/num2;
        return Math.abs(v);
    }
}
