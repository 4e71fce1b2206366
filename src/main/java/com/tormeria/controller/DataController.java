/*
 * Exposes two GET endpoints that pass the appCode query parameter to a service and return that
 * service's DTO as JSON.
 */
package com.tormeria.controller;

import com.tormeria.dto.CoreDataDTO;
import com.tormeria.dto.MonthOnMonthDTO;
import com.tormeria.service.CoreDataService;
import com.tormeria.service.MonthOnMonthService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DataController {
    @Autowired
    private CoreDataService coreDataService;
    @Autowired
    private MonthOnMonthService monthOnMonthService;

    /**
     * appCode is required by default, so a request without it is answered with 400 before the
     * service is called.
     */
    @GetMapping("/coreData")
    public CoreDataDTO getCoreData(@RequestParam String appCode) {
        return coreDataService.getCoreData(appCode);
    }

    @GetMapping("/monthOnMonth")
    public MonthOnMonthDTO getMonthOnMonth(@RequestParam String appCode) {
        return monthOnMonthService.getMonthOnMonth(appCode);
    }
}
