/*
 * Caches every user from UserInfoMapper in two static maps, one keyed by account name and one by
 * AD account, which a scheduled job refreshes.
 */
package com.caldavio;

import com.caldavio.entity.msentity.UserInfo;
import com.caldavio.mapper.msmapper.UserInfoMapper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@EnableScheduling
public class UserScheduleTask {

	@Autowired
	private UserInfoMapper userInfoMapper;

	public static Map<String, UserInfo> keyByAccountNameUserMap = new ConcurrentHashMap<>();
	
	public static Map<String, UserInfo> keyByAdAccountUserMap = new ConcurrentHashMap<>();
	
	private Logger logger = LoggerFactory.getLogger(UserScheduleTask.class);

	/**
	 * First run is 1 second after startup, then 5 minutes after each run ends. Entries are
	 * overwritten but never removed.
	 */
	@Scheduled(initialDelay = 1000, fixedDelay = 300000)
	public void execute() {
		logger.info("定时任务--获取所有用户缓存");
		List<UserInfo> users = userInfoMapper.getAllUserInfo();
		if (users != null && users.size() > 0) {
			for (UserInfo userInfo : users) {
				// ConcurrentHashMap rejects null keys, so a user with a null account name throws
				// here and ends that run.
				keyByAccountNameUserMap.put(userInfo.getAccountName(), userInfo);
				// Users with a blank AD account appear only in the account-name map.
				if (StringUtils.isNotBlank(userInfo.getAdAccount())) {
					keyByAdAccountUserMap.put(userInfo.getAdAccount(), userInfo);
				}
			}
		}
	}
}
