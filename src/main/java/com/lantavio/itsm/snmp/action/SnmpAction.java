package com.lantavio.itsm.snmp.action;

import com.opensymphony.xwork2.ActionSupport;
import com.lantavio.common.dto.PageDTO;
import com.lantavio.itsm.snmp.dto.LansIpDTO;
import com.lantavio.itsm.snmp.dto.MibDTO;
import com.lantavio.itsm.snmp.entity.LansIp;
import com.lantavio.itsm.snmp.service.IScanIPService;
import com.lantavio.itsm.snmp.service.ISnmpService;

import java.util.List;

/**
 * Struts action for LAN IP scanning and SNMP queries; each action method stores its output in a
 * field and returns the name of the result that shows that field.
 */
public class SnmpAction extends ActionSupport {

	private IScanIPService scanIPService;
	private ISnmpService snmpService;
	private PageDTO pageDTO;
	private List<MibDTO> mibLists;
	private List<LansIpDTO> lanIpLists;
	private String ip;
	private LansIpDTO lanIpDTO;
	/**
	 * Exposed only through its getter and setter; no action method here reads it.
	 */
	private long ldapId;
	private String stroids;
	private int oidindex;
	private String endoids;

	
	private String[] mibStrs;// OID结果集

	private Long[] lanIps;// 存储IP地址对应编号的数组

	private boolean ifChangeCN;// 是否转化为中文；

	private String exStr;// 待转换的字符串
	private String result;// 结果集

	private boolean testResult;
	
	/**
	 * @return the testResult
	 */
	public boolean isTestResult() {
		return testResult;
	}

	/**
	 * @param testResult
	 *            the testResult to set
	 */
	public void setTestResult(boolean testResult) {
		this.testResult = testResult;
	}

	/**
	 * @return the exStr
	 */
	public String getExStr() {
		return exStr;
	}

	/**
	 * @param exStr
	 *            the exStr to set
	 */
	public void setExStr(String exStr) {
		this.exStr = exStr;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * @return the ifChangeCN
	 */
	public boolean isIfChangeCN() {
		return ifChangeCN;
	}

	/**
	 * @param ifChangeCN
	 *            the ifChangeCN to set
	 */
	public void setIfChangeCN(boolean ifChangeCN) {
		this.ifChangeCN = ifChangeCN;
	}

	/**
	 * @return the mibStrs
	 */
	public String[] getMibStrs() {
		return mibStrs;
	}

	/**
	 * @param mibStrs
	 *            the mibStrs to set
	 */
	public void setMibStrs(String[] mibStrs) {
		this.mibStrs = mibStrs;
	}

	/**
	 * @return the lanIps
	 */
	public Long[] getLanIps() {
		return lanIps;
	}

	/**
	 * @param lanIps
	 *            the lanIps to set
	 */
	public void setLanIps(Long[] lanIps) {
		this.lanIps = lanIps;
	}

	/**
	 * @return the stroids
	 */
	public String getStroids() {
		return stroids;
	}

	/**
	 * @param stroids
	 *            the stroids to set
	 */
	public void setStroids(String stroids) {
		this.stroids = stroids;
	}

	/**
	 * @return the oidindex
	 */
	public int getOidindex() {
		return oidindex;
	}

	/**
	 * @param oidindex the oidindex to set
	 */
	public void setOidindex(int oidindex) {
		this.oidindex = oidindex;
	}

	/**
	 * @return the endoids
	 */
	public String getEndoids() {
		return endoids;
	}

	/**
	 * @param endoids
	 *            the endoids to set
	 */
	public void setEndoids(String endoids) {
		this.endoids = endoids;
	}

	/**
	 * @param ldapId
	 *            the ldapId to set
	 */
	public void setLdapId(long ldapId) {
		this.ldapId = ldapId;
	}

	public long getLdapId() {
		return ldapId;
	}

	/**
	 * @return the scanIPService
	 */
	public IScanIPService getScanIPService() {
		return scanIPService;
	}

	/**
	 * @param scanIPService
	 *            the scanIPService to set
	 */
	public void setScanIPService(IScanIPService scanIPService) {
		this.scanIPService = scanIPService;
	}

	/**
	 * @return the lanIpLists
	 */
	public List<LansIpDTO> getLanIpLists() {
		return lanIpLists;
	}

	/**
	 * @param lanIpLists
	 *            the lanIpLists to set
	 */
	public void setLanIpLists(List<LansIpDTO> lanIpLists) {
		this.lanIpLists = lanIpLists;
	}

	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * @param ip
	 *            the ip to set
	 */

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * @return the lanIpDTO
	 */
	public LansIpDTO getLanIpDTO() {
		return lanIpDTO;
	}

	/**
	 * @param lanIpDTO
	 *            the lanIpDTO to set
	 */
	public void setLanIpDTO(LansIpDTO lanIpDTO) {
		this.lanIpDTO = lanIpDTO;
	}

	public void setPageDTO(PageDTO pageDTO) {
		this.pageDTO = pageDTO;
	}

	public PageDTO getPageDTO() {
		return pageDTO;
	}

	/**
	 * @param snmpService
	 *            the snmpService to set
	 */
	public void setSnmpService(ISnmpService snmpService) {
		this.snmpService = snmpService;
	}

	/**
	 * @return the snmpService
	 */
	public ISnmpService getSnmpService() {
		return snmpService;
	}

	/**
	 * @return the mibLists
	 */
	public List<MibDTO> getMibLists() {
		return mibLists;
	}

	/**
	 * @param mibLists
	 *            the mibLists to set
	 */
	public void setMibLists(List<MibDTO> mibLists) {
		this.mibLists = mibLists;
	}

	/**
	 * 扫描局域网IP
	 */
	public String scanIp() {
		// Fills lanIpLists with the scan result; the "lanIpLists" result name must match the
		// action configuration.
		lanIpLists = scanIPService.scanLanIp();
		return "lanIpLists";
	}

	/**
	 * 查询所有IP和名称
	 */
	public String getLanIp() {
		lanIpLists = scanIPService.findAllHost();
		return "lanIpLists";
	}

	/**
	 * 保存
	 */
	public String save() {
		LansIp lanIp = new LansIp();
		// Copies the posted form DTO into a new entity before saving, so lanIpDTO has to be bound
		// by the request.
		LansIpDTO.dto2entity(lanIpDTO, lanIp);
		scanIPService.saveHost(lanIp);
		return SUCCESS;
	}

	/**
	 * 删除
	 */
	public String delete() {
		// Deletes by the id array bound from the request.
		scanIPService.deleteHost(lanIps);
		return SUCCESS;
	}

	/**
	 * 进制转换
	 */
	public String exchange() {
		result = snmpService.exchange(exStr);
		return "result";
	}

	/**
	 * Snmp设备连通性测试
	 */
	public String connTest() {
		// Stores the connectivity outcome so the "testResult" result can render it.
		this.testResult = snmpService.snmpConnTest(ip);
		return "testResult";
	}

	/**
	 * 按OID获取MIB
	 * */
	public String getMibByStroidsAndOidindex() {
		// Sets up the SNMP session for ip before the query; both OID lookups and getMibByOid
		// depend on this call coming first.
		snmpService.snmpInitComm(ip);
		// Reads MIB entries starting from stroids, limited by oidindex, and translates them to
		// Chinese when ifChangeCN is set.
		mibLists = snmpService.getPartMIB(stroids, oidindex, ifChangeCN);
		return "mibLists";

	}

	/**
	 * 按OID获取MIB
	 * */
	public String getMibByStroidsAndEndoids() {
		snmpService.snmpInitComm(ip);
		// Same as the lookup above, but bounded by the end OID in endoids rather than by an index.
		mibLists = snmpService.getPartMIB1(stroids, endoids, ifChangeCN);
		return "mibLists";

	}

	/*
	 * 获取已安装软件
	 */
	public String getMibInstalled() {
		// These list queries take ip directly and make no separate snmpInitComm call here.
		mibLists = snmpService.getMIBinstall(ip, stroids, oidindex, ifChangeCN);
		return "mibLists";
	}

	/*
	 * CPU硬件信息列表
	 */
	public String getMIBproc() {
		mibLists = snmpService.getMIBproc(ip, stroids, oidindex, ifChangeCN);
		return "mibLists";
	}

	/*
	 * 网口信息列表
	 */
	public String getMIBinterfaces() {
		mibLists = snmpService.getMIBinterfaces(ip, stroids, oidindex,
				ifChangeCN);
		return "mibLists";
	}

	/*
	 * 存储信息列表
	 */
	public String getMIBstorage() {
		mibLists = snmpService.getMIBstorage(ip, stroids, oidindex, ifChangeCN);
		return "mibLists";
	}

	/*
	 * 按OID获取MIB字符串结果
	 */
	public String getMibByOid() {
		snmpService.snmpInitComm(ip);
		// Stores the raw string results for stroids in mibStrs and returns SUCCESS rather than a
		// named result.
		mibStrs = snmpService.sendPDU(stroids);
		return SUCCESS;
	}

	public String snmpTrapTest() {
		snmpService.snmpTrapTest();
		return SUCCESS;
	}

	public String sendPDU1() {
		snmpService.sendPDU1();
		return SUCCESS;
	}
}
