/*
 * Builds the core-data summary for one app code by running five count queries one after another
 * through four mappers and copying the results into a new CoreDataDTO. An info line with the
 * current time is logged before each query and once after the last, so the gap between two
 * consecutive lines shows how long the query between them took.
 */
package com.tormeria.service.impl;

import cn.hutool.core.date.DateUtil;

import com.tormeria.dto.CoreDataDTO;
import com.tormeria.mapper.db1.WisdomMedicalMapper;
import com.tormeria.mapper.db2.OnlineOutpatientMapper;
import com.tormeria.mapper.db3.PrescriptionCirculationMapper;
import com.tormeria.mapper.db4.UserCenterMapper;
import com.tormeria.service.CoreDataService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 核心数据 ServiceImpl
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CoreDataServiceImpl implements CoreDataService {
    /**
     * Used only for the timing lines that bracket each query.
     */
    private static final Logger log = LoggerFactory.getLogger(CoreDataServiceImpl.class);
    @Autowired
    private WisdomMedicalMapper wisdomMedicalMapper;
    @Autowired
    private OnlineOutpatientMapper onlineOutpatientMapper;
    @Autowired
    private PrescriptionCirculationMapper prescriptionCirculationMapper;
    @Autowired
    private UserCenterMapper userCenterMapper;

    /**
     * 获取核心数据
     */
    @Override
    public CoreDataDTO getCoreData(String appCode) {

        CoreDataDTO coreDataDTO = new CoreDataDTO();
        // 新增用户量
        log.info("CoreDataServiceImpl 1: {}",DateUtil.now());
        long newAddUserCount = userCenterMapper.getAddUserCount(appCode);
        // 挂号量
        log.info("CoreDataServiceImpl 2: {}",DateUtil.now());
        // Unlike the other four counts, the registration total takes no app code, so every caller
        // gets the same figure.
        long totalRegisterCount = wisdomMedicalMapper.getRegisterCount();
        // 问诊量
        log.info("CoreDataServiceImpl 3: {}",DateUtil.now());
        long totalConsultCount = onlineOutpatientMapper.getConsultCount(appCode);
        // 复诊量
        log.info("CoreDataServiceImpl 4: {}",DateUtil.now());
        long totalFollowupCount = onlineOutpatientMapper.getFollowupCount(appCode);
        // 开药量
        log.info("CoreDataServiceImpl 5: {}",DateUtil.now());
        long totalPrescribeCount = prescriptionCirculationMapper.getPrescribeCount(appCode);
        // This sixth timestamp closes the last query; subtracting the fifth gives the prescription
        // query's duration.
        log.info("CoreDataServiceImpl 6: {}",DateUtil.now());
        // The DTO is filled only after all five queries have returned; if any mapper throws, the
        // exception propagates and no partly filled DTO is returned.
        coreDataDTO.setNewAddUserCount(newAddUserCount);
        coreDataDTO.setTotalRegisterCount(totalRegisterCount);
        coreDataDTO.setTotalConsultCount(totalConsultCount);
        coreDataDTO.setTotalFollowupCount(totalFollowupCount);
        coreDataDTO.setTotalPrescribeCount(totalPrescribeCount);
        return coreDataDTO;
    }
}
