INSERT INTO ORGANIZATIONS (ORGID, ORGCODE, ORGNAME, SHORTNAME, BIZOU, ORGOWNER, UPOBJID, DISPLAYORDER) VALUES
  ('1', 'ROOT', '集团', 'Group', NULL, 'boss$', NULL, 0),
  ('10', 'HR', '人力资源部', 'HR', 'BU1', '$lisi$', '1', 3),
  ('101', 'HR-A', '招聘组', 'Hiring', 'BU1', NULL, '10', 2),
  ('102', 'HR-B', '薪酬组', 'Pay', 'BU1', NULL, '10', 1),
  ('11', 'IT', '信息部', 'IT', 'BU1', 'wangwu', '1', 1),
  ('111', 'DEV', '开发组', 'Dev', 'BU1', NULL, '11', 1),
  ('12', 'FIN', '财务部', 'Finance', 'BU2', NULL, '1', 2);

INSERT INTO POSITIONS (POSITIONID, POSITIONNAME, POSITIONTYPE) VALUES ('P1', '工程师', 'T'), ('P2', '经理', 'M');

INSERT INTO USERS (ACCOUNTNAME, ADACCOUNT, EMAILADDRESS, CHSNAME, ORGID, POSITIONID, SUPERIOR, FLAG) VALUES
  ('boss', 'ad.boss', 'boss@x.com', '老板', '1', 'P2', NULL, 1),
  ('lisi', 'ad.lisi', 'lisi@x.com', '李四', '10', 'P2', 'boss', 1),
  ('wangwu', 'ad.wangwu', 'wangwu@x.com', '王五', '11', 'P2', 'boss', 1),
  ('zhangsan', 'ad.zhangsan', 'zhangsan@x.com', '张三', '111', 'P1', 'wangwu', 1),
  ('zhaoliu', 'ad.zhaoliu', 'zhaoliu@x.com', '赵六', '111', 'P1', 'wangwu', 0),
  ('chenba', 'ad.chenba', 'chenba@x.com', '陈八', '12', 'P1', 'boss', 1),
  ('av1', 'ad.av1', 'av1@x.com', '头像一', '12', 'P1', 'boss', 1),
  ('av2', 'ad.av2', 'av2@x.com', '头像二', '12', 'P1', 'boss', 1),
  ('av3', 'ad.av3', 'av3@x.com', '头像三', '12', 'P1', 'boss', 1);
