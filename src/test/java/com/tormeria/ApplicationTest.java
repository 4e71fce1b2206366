/*
 * Runs the whole application against the configured databases. Before each test it resets the four
 * tables to known rows, then calls both endpoints through MockMvc and compares the returned JSON.
 * Order dates are relative to NOW(), so the rows land in the previous, second previous and
 * thirteenth previous months whenever the test runs.
 */
package com.tormeria;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ApplicationTest {
    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void rows() {
        // One JdbcTemplate, built on the @Primary db1 source, reaches all four schemas by
        // qualifying table names; the deletes run first so counts never pile up across tests.
        jdbcTemplate.batchUpdate(
                "DELETE FROM wisdom_medical.register",
                "DELETE FROM online_outpatient.consult_order",
                "DELETE FROM prescription_circulation.prescription",
                "DELETE FROM user_center.app_user",
                "INSERT INTO wisdom_medical.register () VALUES (), (), (), (), ()",
                "INSERT INTO user_center.app_user (app_code) VALUES ('A'), ('A'), ('A'), ('B')",
                "INSERT INTO prescription_circulation.prescription (app_code) VALUES ('A'), ('A'), ('B')",
                // app A last month: 2 finished (one a follow-up), 1 refunded, 1 unfinished; app B: 1 finished
                "INSERT INTO online_outpatient.consult_order (app_code, followup, status, create_time) VALUES"
                        + " ('A', 1, 'finished', NOW() - INTERVAL 1 MONTH), ('A', 0, 'finished', NOW() - INTERVAL 1 MONTH),"
                        + " ('A', 0, 'refunded', NOW() - INTERVAL 1 MONTH), ('A', 0, 'unfinished', NOW() - INTERVAL 1 MONTH),"
                        + " ('B', 1, 'finished', NOW() - INTERVAL 1 MONTH),"
                        // 2 finished two months ago, 1 finished thirteen months ago
                        + " ('A', 1, 'finished', NOW() - INTERVAL 2 MONTH), ('B', 0, 'finished', NOW() - INTERVAL 2 MONTH),"
                        + " ('B', 0, 'finished', NOW() - INTERVAL 13 MONTH)");
    }

    @Test
    void coreData() throws Exception {
        // Strict match for app A: 3 of 4 users, all 5 register rows, 5 orders (4 last month plus 1
        // earlier), 2 follow-ups and 2 prescriptions.
        mockMvc.perform(get("/coreData").param("appCode", "A")).andExpect(status().isOk())
                .andExpect(content().json("{\"newAddUserCount\":3,\"totalRegisterCount\":5,\"totalConsultCount\":5,"
                        + "\"totalFollowupCount\":2,\"totalPrescribeCount\":2}", true));
        // Omitting the required parameter must yield 400.
        mockMvc.perform(get("/coreData")).andExpect(status().isBadRequest());
    }

    /**
     * Expected shares: 75% is 3/4 and each 25% is 1/4 of app A's 4 orders last month; growth is
     * (3-1)/1 = 200% and (3-2)/2 = 50%. The app C check is lenient, so only its listed keys are
     * compared and the growth fields go unchecked.
     */
    @Test
    void monthOnMonth() throws Exception {
        // finished 3 of the app's 4 orders; 3 against 2 the month before, 3 against 1 a year earlier
        mockMvc.perform(get("/monthOnMonth").param("appCode", "A")).andExpect(status().isOk())
                .andExpect(content().json("{\"data\":[\"75%\",\"25%\",\"25%\"],\"totalOrderCount\":4,"
                        + "\"completeOrderGrew\":\"200%\",\"completeOrderPercent\":\"50%\"}", true));
        // no orders last month: every share is 0%
        mockMvc.perform(get("/monthOnMonth").param("appCode", "C")).andExpect(status().isOk())
                .andExpect(content().json("{\"data\":[\"0%\",\"0%\",\"0%\"],\"totalOrderCount\":0}"));
    }
}
