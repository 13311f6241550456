-- Schema of the lottery database that DBdriver connects to. Safe to load more than once.
CREATE DATABASE IF NOT EXISTS lottery;
USE lottery;

-- LottoDrawResult prints the sum of weight.
CREATE TABLE IF NOT EXISTS lottoweight (
	weight INT NOT NULL
);

-- One row per draw; wheelOnline and wheel_2 count down to etime (HH:mm:ss, IST).
CREATE TABLE IF NOT EXISTS wheelgtime (
	id INT AUTO_INCREMENT PRIMARY KEY,
	stime TIME NOT NULL,
	etime TIME NOT NULL
);
