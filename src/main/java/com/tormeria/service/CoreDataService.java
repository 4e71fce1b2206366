/*
 * Contract for assembling the /coreData counts of one app code.
 */
package com.tormeria.service;

import com.tormeria.dto.CoreDataDTO;

/**
 * 核心数据 Service
 */
public interface CoreDataService {
    CoreDataDTO getCoreData(String appCode);
}
