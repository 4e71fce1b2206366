/*
 * Carries the five counts of /coreData; Lombok's getters make the field names the JSON keys.
 */
package com.tormeria.dto;

import lombok.Data;

/**
 * 核心数据
 */
@Data
public class CoreDataDTO {
    private long newAddUserCount;
    private long totalRegisterCount;
    private long totalConsultCount;
    private long totalFollowupCount;
    private long totalPrescribeCount;
}
