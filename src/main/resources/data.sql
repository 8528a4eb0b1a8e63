-- Reference data of a new database; each row is added only where it is missing.
INSERT INTO Category (DTYPE, cname, categoryRoot, dataFlag) SELECT 'CICategory', 'CI Category', 'CICategory', 0
	WHERE NOT EXISTS (SELECT 1 FROM Category WHERE categoryRoot = 'CICategory' AND parent_cno IS NULL);
INSERT INTO Resource (DTYPE, resName, resCode, resUrl, dataFlag) SELECT 'Function', 'CI category view', 'CONFIGUREITEMCATEGORY_RES', 'CONFIGUREITEMCATEGORY_RES', 0
	WHERE NOT EXISTS (SELECT 1 FROM Resource WHERE resCode = 'CONFIGUREITEMCATEGORY_RES');
INSERT INTO Role (roleCode) SELECT 'ROLE_SYSADMIN' WHERE NOT EXISTS (SELECT 1 FROM Role WHERE roleCode = 'ROLE_SYSADMIN');
INSERT INTO Role (roleCode) SELECT 'ROLE_ITSOP_MANAGEMENT' WHERE NOT EXISTS (SELECT 1 FROM Role WHERE roleCode = 'ROLE_ITSOP_MANAGEMENT');
INSERT INTO Role (roleCode) SELECT 'ROLE_HELPDESKENGINEER' WHERE NOT EXISTS (SELECT 1 FROM Role WHERE roleCode = 'ROLE_HELPDESKENGINEER');
INSERT INTO UserInfo (loginName) SELECT 'admin' WHERE NOT EXISTS (SELECT 1 FROM UserInfo WHERE loginName = 'admin');
INSERT INTO UserInfo_Role (UserInfo_userId, roles_roleId) SELECT u.userId, r.roleId FROM UserInfo u, Role r
	WHERE u.loginName = 'admin' AND r.roleCode = 'ROLE_SYSADMIN'
	AND NOT EXISTS (SELECT 1 FROM UserInfo_Role ur WHERE ur.UserInfo_userId = u.userId AND ur.roles_roleId = r.roleId);
