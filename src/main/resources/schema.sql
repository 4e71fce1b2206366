CREATE DATABASE IF NOT EXISTS wisdom_medical;
CREATE TABLE IF NOT EXISTS wisdom_medical.register (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE DATABASE IF NOT EXISTS online_outpatient;
-- status: finished, refunded or unfinished; followup: 1 for a follow-up consultation
CREATE TABLE IF NOT EXISTS online_outpatient.consult_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64) NOT NULL,
    followup TINYINT NOT NULL DEFAULT 0,
    status VARCHAR(16) NOT NULL,
    create_time DATETIME NOT NULL
);

CREATE DATABASE IF NOT EXISTS prescription_circulation;
CREATE TABLE IF NOT EXISTS prescription_circulation.prescription (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64) NOT NULL
);

CREATE DATABASE IF NOT EXISTS user_center;
CREATE TABLE IF NOT EXISTS user_center.app_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64) NOT NULL
);
