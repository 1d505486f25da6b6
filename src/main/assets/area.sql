-- Area database for citylist (pubapplication loads it into wyxarea.db on first start).
-- area: cities (igw 1 China, 2 abroad; itj 1 = hot city; ijd 1 = listed); areasj: provinces and municipalities.
-- cGLat/cGLng: the city's (or the province capital's) coordinates. en: first letter of enname (pinyin).
-- 277101 杭州 is the default area of UserLogin; the other numbers are this build's own.
CREATE TABLE area (areano varchar,name varchar,cGLat varchar,cGLng varchar,igw INTEGER,itj INTEGER,ijd INTEGER,en varchar,enname varchar);
CREATE TABLE areasj (areano varchar,name varchar,cGLat varchar,cGLng varchar,igw INTEGER,itj INTEGER,ijd INTEGER,en varchar,enname varchar);
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('100101','北京','39.9042','116.4074',1,1,1,'B','beijing');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('200101','上海','31.2304','121.4737',1,1,1,'S','shanghai');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('300101','天津','39.0842','117.2010',1,0,1,'T','tianjin');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('400101','重庆','29.5630','106.5516',1,0,1,'C','chongqing');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('510101','广州','23.1291','113.2644',1,1,1,'G','guangzhou');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('518101','深圳','22.5431','114.0579',1,1,1,'S','shenzhen');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('277101','杭州','30.2741','120.1551',1,1,1,'H','hangzhou');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('315101','宁波','29.8683','121.5440',1,0,1,'N','ningbo');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('325101','温州','27.9938','120.6994',1,0,1,'W','wenzhou');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('210101','南京','32.0603','118.7969',1,1,1,'N','nanjing');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('215101','苏州','31.2990','120.5853',1,0,1,'S','suzhou');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('610101','成都','30.5728','104.0668',1,1,1,'C','chengdu');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('430101','武汉','30.5928','114.3055',1,1,1,'W','wuhan');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('710101','西安','34.3416','108.9398',1,0,1,'X','xian');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('410101','长沙','28.2282','112.9388',1,0,1,'C','changsha');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('450101','郑州','34.7466','113.6254',1,0,1,'Z','zhengzhou');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('266101','青岛','36.0671','120.3826',1,0,1,'Q','qingdao');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('361101','厦门','24.4798','118.0894',1,0,1,'X','xiamen');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('350101','福州','26.0745','119.2965',1,0,1,'F','fuzhou');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('230101','合肥','31.8206','117.2272',1,0,1,'H','hefei');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('250101','济南','36.6512','117.1201',1,0,1,'J','jinan');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('110101','沈阳','41.8057','123.4315',1,0,1,'S','shenyang');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('650101','昆明','24.8801','102.8329',1,0,1,'K','kunming');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('900101','东京','35.6762','139.6503',2,0,1,'D','dongjing');
INSERT INTO area (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('900201','新加坡','1.3521','103.8198',2,0,1,'X','xinjiapo');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('100','北京','39.9042','116.4074',1,1,1,'B','beijing');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('200','上海','31.2304','121.4737',1,1,1,'S','shanghai');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('300','天津','39.0842','117.2010',1,0,1,'T','tianjin');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('400','重庆','29.5630','106.5516',1,0,1,'C','chongqing');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('277','浙江','30.2741','120.1551',1,1,1,'Z','zhejiang');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('210','江苏','32.0603','118.7969',1,1,1,'J','jiangsu');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('510','广东','23.1291','113.2644',1,1,1,'G','guangdong');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('610','四川','30.5728','104.0668',1,0,1,'S','sichuan');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('430','湖北','30.5928','114.3055',1,0,1,'H','hubei');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('250','山东','36.6512','117.1201',1,0,1,'S','shandong');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('350','福建','26.0745','119.2965',1,0,1,'F','fujian');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('450','河南','34.7466','113.6254',1,0,1,'H','henan');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('410','湖南','28.2282','112.9388',1,0,1,'H','hunan');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('710','陕西','34.3416','108.9398',1,0,1,'S','shaanxi');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('230','安徽','31.8206','117.2272',1,0,1,'A','anhui');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('110','辽宁','41.8057','123.4315',1,0,1,'L','liaoning');
INSERT INTO areasj (areano,name,cGLat,cGLng,igw,itj,ijd,en,enname) VALUES ('650','云南','24.8801','102.8329',1,0,1,'Y','yunnan');
