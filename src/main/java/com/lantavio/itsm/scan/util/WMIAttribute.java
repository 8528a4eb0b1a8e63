/*
 * Holds a fixed catalog of WMI class names, each mapped to the property names to read from it,
 * grouped by hardware and software category. getMap fills the map on every call and returns the
 * field itself, so callers share the same instance and can change it.
 */
package com.lantavio.itsm.scan.util;

import java.util.HashMap;
import java.util.Map;

public class WMIAttribute {
	/**
	 * Starts empty and is filled only when getMap runs. A map given to setMap is used as is and
	 * receives the same entries on the next getMap call.
	 */
	private Map<String, String[]> map = new HashMap<String, String[]>();
	// 计算机系统属性
	public Map<String, String[]> getMap() {
		// Each put replaces the entry for its class, so calls after the first add no new keys. A
		// name listed twice in one array, such as PrimaryOwnerName here or Name for keyboards and
		// printers, is read twice and stored under one key by WMIManager.
		map.put("Win32_ComputerSystem", new String[] { "Domain", "Model",
				"Name", "PrimaryOwnerName", "SystemType", "UserName",
				"PrimaryOwnerName", "CreationClassName" });
		// 操作系统
		map.put(
				"Win32_OperatingSystem",
				new String[] { "Caption", "BuildType", "CSDVersion", "CSName",
						"Manufacturer", "Name", "OSArchitecture",
						"SerialNumber", "SystemDirectory", "WindowsDirectory",
						"Version", "TotalVirtualMemorySize",
						"TotalVisibleMemorySize", "FreePhysicalMemory",
						"FreeVirtualMemory", "FreeSpaceInPagingFiles",
						"LastBootUpTime", "InstallDate" });
		// 主板
		map.put(
				"Win32_BaseBoard",
				new String[] { "Caption", "Name", "Manufacturer", "Product",
						"SerialNumber", "Tag" });
		// Bios
		map.put(
				"Win32_BIOS",
				new String[] { "Caption", "CurrentLanguage", "Description",
						"Manufacturer", "Name", "SerialNumber",
						"SMBIOSBIOSVersion", "Version", "ReleaseDate" });

		// 控制器
		map.put("Win32_IDEController", new String[] { "Caption", "Description",
				"Manufacturer", "Name" });

		// 处理器
		map.put(
				"Win32_Processor",
				new String[] { "Caption", "L2CacheSize", "L2CacheSpeed",
						"L3CacheSize", "L3CacheSpeed", "Level",
						"MaxClockSpeed", "Name" });

		// 内存
		map.put(
				"Win32_PhysicalMemory",
				new String[] { "Caption", "Capacity", "Description",
						"DeviceLocator", "Name", "Tag", "Speed" });

		// 磁盘驱动器
		map.put("Win32_DiskDrive", new String[] { "Caption", "Description",
				"InterfaceType", "Manufacturer", "Model", "Size" });

		// 逻辑磁盘
		map.put("Win32_LogicalDisk", new String[] { "Caption", "Description",
				"FileSystem", "Size", "FreeSpace" });

		// 光驱
		map.put("Win32_CDROMDrive", new String[] { "Caption", "Description",
				"MediaType", "Name" });

		// 显卡
		map.put(
				"Win32_VideoController",
				new String[] { "Caption", "Description", "Name",
						"DriverVersion", "InfFilename", "AdapterRAM",
						"Manufacturer" });

		// 多媒体
		map.put("Win32_SoundDevice", new String[] { "Caption", "Name",
				"Status", "Manufacturer" });

		// 显示器
		map.put(
				"Win32_DesktopMonitor",
				new String[] { "Caption", "Description", "Name", "MonitorType",
						"ScreenHeight", "ScreenWidth", "MonitorManufacturer" });

		// IP配置
		map.put("Win32_NetworkAdapterConfiguration", new String[] {
				"Description", "DHCPEnabled", "MACAddress", "IPAddress" });

		// USB控制器
		map.put("Win32_USBController", new String[] { "Caption", "Name",
				"Description" });

		// USB集线器
		map.put("Win32_USBHub", new String[] { "Caption", "Name", "Description" });

		// 键盘
		map.put(
				"Win32_Keyboard",
				new String[] { "Caption", "Name", "Description", "Name",
						"NumberOfFunctionKeys" });

		// 鼠标
		map.put("Win32_PointingDevice", new String[] { "Caption", "Name",
				"Description", "Manufacturer" });

		// 串口
		map.put("Win32_SerialPort",
				new String[] { "Caption", "Name", "ProviderType" });

		// 并口
		map.put("Win32_ParallelPort", new String[] { "Caption", "Description",
				"Name" });

		// 打印机
		map.put("Win32_Printer", new String[] { "Caption", "Name", "Name" });

		// 已安装软件列表
		map.put("Win32_Product", new String[] { "Name", "Version", "InstallDate" });
		// Returns the live field, not a copy. WMIManager.findHostConfig iterates its key set, and
		// HashMap gives that set no defined order.
		return map;
	}

	/**
	 * Replaces the backing map. After this, getMap writes its 22 class entries into the supplied
	 * map as well.
	 */
	public void setMap(Map<String, String[]> map) {
		this.map = map;
	}

}
