/*
 * Queries WMI classes on a remote Windows host over DCOM and turns each instance into a string
 * map. findWMIInfo opens a session, connects to ROOT\CIMV2, enumerates the instances of one class
 * and reads the requested properties through foramWmiValue. findHostConfig runs it for every class
 * that WMIAttribute lists and serializes the result as JSON; wmiConnTest uses it as a reachability
 * check.
 */
package com.lantavio.itsm.scan.util;

import com.lantavio.common.exception.ApplicationException;
import com.lantavio.itsm.scan.dto.ConnWMIDTO;
import com.lantavio.itsm.scan.dto.WMIClassNameDTO;
import com.lantavio.itsm.scan.dto.WMIDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.json.JSONException;
import org.apache.struts2.json.JSONUtil;
import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JIArray;
import org.jinterop.dcom.core.JIComServer;
import org.jinterop.dcom.core.JIProgId;
import org.jinterop.dcom.core.JISession;
import org.jinterop.dcom.core.JIString;
import org.jinterop.dcom.core.JIVariant;
import org.jinterop.dcom.impls.JIObjectFactory;
import org.jinterop.dcom.impls.automation.IJIDispatch;
import org.jinterop.dcom.impls.automation.IJIEnumVariant;

public class WMIManager {
	
	/**
	 * Returns one map per kept instance, keyed by property name; a null or empty attribute array
	 * still gives empty maps. Any failure surfaces as ApplicationException.
	 */
	public List<Map<String, String>> findWMIInfo(String domain , String hostname,String username, String password,
			String class_name, String[] attribute) {
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			JISession dcomSession = null;
			JISessionInit init = new JISessionInit();
			try {
				dcomSession = init.init(domain,username, password);
				JIComServer comServer = new JIComServer(JIProgId.valueOf("WbemScripting.SWbemLocator"),hostname, dcomSession);
				IJIDispatch wbemLocator = (IJIDispatch) JIObjectFactory.narrowObject(comServer.createInstance().queryInterface("00020400-0000-0000-c000-000000000046"));

				// ConnectServer arguments: server and namespace, then user, password, locale and
				// authority left optional because the session carries the credentials, security
				// flags 0, and no context.
				Object[] params = new Object[] { new JIString(hostname),new JIString("ROOT\\CIMV2"),JIVariant.OPTIONAL_PARAM(),JIVariant.OPTIONAL_PARAM(),JIVariant.OPTIONAL_PARAM(),JIVariant.OPTIONAL_PARAM(),new Integer(0), JIVariant.OPTIONAL_PARAM() };
				JIVariant[] results = wbemLocator.callMethodA("ConnectServer",params);

				IJIDispatch wbemServices = (IJIDispatch) JIObjectFactory.narrowObject(results[0].getObjectAsComObject());

				params = new Object[] { new JIString(class_name), new Integer(0),JIVariant.OPTIONAL_PARAM()};
				JIVariant[] servicesSet = wbemServices.callMethodA("InstancesOf",params);

				IJIDispatch wbemObjectSet = (IJIDispatch) JIObjectFactory.narrowObject(servicesSet[0].getObjectAsComObject());

				// Count sets how many times next(1) is called below. Each call returns a JIArray
				// whose variants are walked in turn.
				JIVariant newEnumvariant = (JIVariant) (wbemObjectSet).get("_NewEnum");
				IJIComObject object2 = newEnumvariant.getObjectAsComObject();
				IJIEnumVariant enumVARIANT = (IJIEnumVariant) JIObjectFactory.narrowObject(object2.queryInterface("00020404-0000-0000-C000-000000000046"));
				JIVariant countVariant = (JIVariant) (wbemObjectSet).get("Count");

				int numberOfServices = countVariant.getObjectAsInt();
				for (int i = 0; i < numberOfServices; i++) {
					Map<String, String> map = new HashMap<String, String>();
					Object[] elements = enumVARIANT.next(1);
					JIArray aJIArray = (JIArray) elements[0];
					JIVariant[] array = (JIVariant[]) (JIVariant[]) aJIArray.getArrayInstance();
					for (JIVariant variant : array) {
						IJIDispatch wbemObjectDispatch = (IJIDispatch) JIObjectFactory.narrowObject(variant.getObjectAsComObject());

						if (class_name.equals("Win32_NetworkAdapterConfiguration")) {

							// Only adapters whose IPEnabled variant prints as [[true]] are kept;
							// any other adapter adds no map at all.
							if (wbemObjectDispatch.get("IPEnabled").toString().equals("[[true]]")) {
								if (attribute != null && attribute.length > 0) {
									for (String attr : attribute) {
										// A property the object lacks throws and is logged. The
										// value then stays empty, and foramWmiValue returns an
										// empty string for it.
										String value = "";
										try {
											if(wbemObjectDispatch.get(attr)!=null) {
												value = wbemObjectDispatch.get(attr).toString();
											}
										} catch (Exception e) {
											System.out.println(attr+":Unknown name.");
										}
										// IPAddress is not read from the adapter; the entry stores
										// the hostname that the query was sent to.
										if (attr == "IPAddress") {
											if(attr.equals("IPAddress")) {
												map.put(attr, hostname);
											}
										}else {
											map.put(attr, foramWmiValue(value));
										}
										
									}
								}
								list.add(map);
							}
						}else {
							if (attribute != null && attribute.length > 0) {
								for (String attr : attribute) {
									String value = "";
									try {
										if(wbemObjectDispatch.get(attr)!=null) {
											value = wbemObjectDispatch.get(attr).toString();
										}
									} catch (Exception e) {
										System.out.println(attr+":Unknown name.");
									}
									
									map.put(attr, foramWmiValue(value));
								}
							}
							list.add(map);
						}

					}
				}
			} catch (Exception e) {
				throw new ApplicationException(e);
			} finally {
				// The session is destroyed whether or not the query failed. A failure here is only
				// printed, so it does not replace the original exception.
				if (dcomSession != null) {
					try {
						JISession.destroySession(dcomSession);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			return list;
		}
	
		// 为wmi的value值封装格式
		public String foramWmiValue(String value) {
			// Keeps the text between the last '[' and the first ']'. For "[[abc]]", lastIndexOf
			// gives 1 and indexOf gives 5, so substring(2, 5) is "abc". Empty input gives "", and
			// input with no ']' throws.
			String result = "";
			if (!value.equals("")) {
				result = value.substring(value.lastIndexOf("[")+1, value.indexOf("]"));
			}
			return result;
		}
	
	// 配置库
	public String findHostConfig(ConnWMIDTO dto) {
		// Counts failures starting from 1. The first failed class moves it to 2 and is kept with
		// an empty list; the second failure reaches 3 and aborts the scan.
		Integer j = 1;
		String result ="";
		WMIAttribute wmiAttr = new WMIAttribute();
		WMIManager wmiManager = new WMIManager();
		WMIDTO wmidto = new WMIDTO();
		Map<String, String[]> map = wmiAttr.getMap();
		wmidto.setHostIp(dto.getHostname());
		wmidto.setHostName(dto.getHostname());
		List<WMIClassNameDTO> wmiClassNames = new ArrayList<WMIClassNameDTO>();
		for (String className : map.keySet()) {
			WMIClassNameDTO wmiClassName = new WMIClassNameDTO();
			wmiClassName.setClassName(className);
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			try {
				list = 	wmiManager.findWMIInfo(dto.getDomain(),dto.getHostname(),dto.getUsername(),dto.getPassword(),className, map.get(className));
			} catch (Exception e) {
				e.printStackTrace();
				j++;
				if (j >= 3) {
					throw new ApplicationException("ERROR_CONN_WMI_FAILURE\n"+e, e);
				}
			}
			// attrValue stays unset for a class that failed or had no instances, but the class
			// entry is still added.
			if (list != null && list.size() > 0) {
				wmiClassName.setAttrValue(list);
			}
			wmiClassNames.add(wmiClassName);
		}
		wmidto.setWmiClassName(wmiClassNames);
		
		try {
			result = JSONUtil.serialize(wmidto);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	// 检测wmi服务是否启动
	public void wmiConnTest(ConnWMIDTO dto) {
		try {
			// Null attributes skip every property read, so success only means that connecting and
			// enumerating Win32_ComputerSystem completed.
			findWMIInfo(dto.getDomain(), dto.getHostname(),dto.getUsername(), dto.getPassword(), "Win32_ComputerSystem", null);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
}
