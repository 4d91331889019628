/*
 * Static helpers that gather device, network, memory, disk and CPU metrics on demand, reading
 * Build fields, system services obtained through CollectAgent.context, java.net interfaces and
 * /proc files. Many of the readers catch exceptions, print the stack trace and fall back to "",
 * null or 0 instead of throwing. Network type flows from getAccessType through
 * getActiveNetworkType into mapNetworkType. The CPU-rate methods take two samples 360 ms apart and
 * block the caller meanwhile. Both read the static cpuStats, which every readTotalCpuTime call
 * overwrites, so its values only describe the latest sample.
 */
package com.video.androidsdk.collect;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class CollectUtils {

	/**
	 * Cellular subtype codes that mapNetworkType switches on; the values match the network type
	 * codes returned by TelephonyManager.getNetworkType.
	 */
	public static final int NETWORK_TYPE_UNKNOWN = 0;
	public static final int NETWORK_TYPE_GPRS = 1;
	public static final int NETWORK_TYPE_EDGE = 2;
	public static final int NETWORK_TYPE_UMTS = 3;
	public static final int NETWORK_TYPE_CDMA = 4;
	public static final int NETWORK_TYPE_EVDO_0 = 5;
	public static final int NETWORK_TYPE_EVDO_A = 6;
	public static final int NETWORK_TYPE_1xRTT = 7;
	public static final int NETWORK_TYPE_HSDPA = 8;
	public static final int NETWORK_TYPE_HSUPA = 9;
	public static final int NETWORK_TYPE_HSPA = 10;
	public static final int NETWORK_TYPE_IDEN = 11;
	public static final int NETWORK_TYPE_EVDO_B = 12;
	public static final int NETWORK_TYPE_LTE = 13;
	public static final int NETWORK_TYPE_EHRPD = 14;
	public static final int NETWORK_TYPE_HSPAP = 15;

	/**
	 * Holds the seven counters of the aggregate /proc/stat line as last parsed by
	 * readTotalCpuTime. The fields stay null until a parse succeeds, and getTotal throws
	 * NullPointerException while any is null, which readTotalCpuTime turns into 0.
	 */
	static class CpuStats {
		public BigInteger user = null;
		public BigInteger nice = null;
		public BigInteger system = null;
		public BigInteger idle = null;
		public BigInteger iowait = null;
		public BigInteger irq = null;
		public BigInteger softirq = null;

		public BigInteger getTotal() {
			return user.add(nice).add(system).add(idle).add(iowait).add(irq).add(softirq);
		}
	}

	public static String getVendor() {
		return Build.MANUFACTURER;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDisplaySize() {
		DisplayMetrics dm = CollectAgent.context.getResources().getDisplayMetrics();

		// Height comes first, so a 1080 by 1920 portrait screen gives "1920*1080";
		// CollectAgent.context must already be set.
		return dm.heightPixels + "*" + dm.widthPixels;
	}

	public static String getModeltype() {
		return Build.MODEL;
	}

	public static String getChipModel() {
		return Build.HARDWARE;
	}

	/**
	 * 根据IMSI前缀判断运营商
	 *
	 * @return IMSI运营商
	 */
	public static String getOperatorName() {
		String IMSI = null;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) (CollectAgent.context
					.getSystemService(Context.TELEPHONY_SERVICE));
			IMSI = telephonyManager.getSubscriberId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null IMSI, from an absent subscriber ID or any caught exception, gives "", as does a
		// prefix outside the six listed.
		return IMSI != null ? IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007") ? "中国移动"
				: IMSI.startsWith("46001") || IMSI.startsWith("46006") ? "中国联通"
						: IMSI.startsWith("46003") ? "中国电信" : ""
				: "";
	}

	/**
	 * 获取当前UTC时间
	 *
	 * @return UTCDATETIMEASSTRING 中所有日期时间均使用标准UTC格式，具体格式为：YYYY.MM.DD HH:mm:SS
	 */
	public static String getUTCdatetimeAsString() {
		// The zone is forced to UTC, so the result does not follow the device's default time zone.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		final String utcTime = sdf.format(new Date());

		return utcTime;
	}

	/**
	 * 1：WiFi 2：3G 3：4G 4：其他
	 *
	 * @return type
	 */
	public static int getAccessType() {
		// Works on the already mapped value: LTE subtype 13 maps to 3 and stays 3, HSPA 10 maps to
		// 2, while GPRS 1 maps to 1 and, like unknown 0 and no network -1, falls to 4.
		int accessType = 4;
		switch (getActiveNetworkType()) {
		case -101:
			accessType = 1;
			break;
		case 2:
			accessType = 2;
			break;
		case 3:
			accessType = 3;
			break;
		default:
			break;
		}
		return accessType;
	}

	// -101：WiFi，-1：无可用网络，其余为移动网络类型
	private static int getActiveNetworkType() {
		// Starting at 0 means a connected network that is neither WiFi nor mobile, or a thrown
		// exception, ends as 0; no active, available and connected network gives -1; a mobile link
		// uses the raw subtype.
		int networkType = NETWORK_TYPE_UNKNOWN;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) CollectAgent.context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable() && info.isConnected()) {
				int type = info.getType();
				if (type == ConnectivityManager.TYPE_WIFI) {
					networkType = -101;
				} else if (type == ConnectivityManager.TYPE_MOBILE) {
					TelephonyManager telephonyManager = (TelephonyManager) CollectAgent.context
							.getSystemService(Context.TELEPHONY_SERVICE);
					networkType = telephonyManager.getNetworkType();
				}
			} else {
				networkType = -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			networkType = NETWORK_TYPE_UNKNOWN;
		}
		return mapNetworkType(networkType);
	}

	// 1：2G 2：3G 3：4G，-101与-1原样返回，其余为0
	private static int mapNetworkType(int curNetworkType) {
		int networkType = 0;
		// Subtypes not listed, including 0 and any code above 15, reach default and yield 0, which
		// getAccessType reports as 4.
		switch (curNetworkType) {
		case NETWORK_TYPE_GPRS:
		case NETWORK_TYPE_EDGE:
		case NETWORK_TYPE_CDMA:
		case NETWORK_TYPE_1xRTT:
		case NETWORK_TYPE_IDEN:
			networkType = 1;
			break;
		case NETWORK_TYPE_UMTS:
		case NETWORK_TYPE_EVDO_0:
		case NETWORK_TYPE_EVDO_A:
		case NETWORK_TYPE_HSDPA:
		case NETWORK_TYPE_HSUPA:
		case NETWORK_TYPE_HSPA:
		case NETWORK_TYPE_EVDO_B:
		case NETWORK_TYPE_EHRPD:
		case NETWORK_TYPE_HSPAP:
			networkType = 2;
			break;
		case NETWORK_TYPE_LTE:
			networkType = 3;
			break;
		case -1:
		case -101:
			networkType = curNetworkType;
			break;
		default:
			break;
		}
		return networkType;
	}

	/**
	 * 获得第一个非回环的IPv4网络接口地址
	 */
	public static InetAddress getLocalInetAddress() {
		InetAddress ip = null;
		try {
			Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
			// 遍历所有网络接口
			while (en_netInterface != null && en_netInterface.hasMoreElements()) {
				NetworkInterface ni = en_netInterface.nextElement();
				Enumeration<InetAddress> en_ip = ni.getInetAddresses();
				while (en_ip.hasMoreElements()) {
					// Each rejected address resets ip to null, so after the inner loop ip is
					// non-null only on a match, which ends the outer loop too; null is returned
					// when no interface has one.
					ip = en_ip.nextElement();
					// 跳过回环地址和IPv6地址
					if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
						break;
					else
						ip = null;
				}

				if (ip != null) {
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ip;
	}

	/**
	 * 返回WiFi信号质量格级 0~4，数值越大信号越好
	 *
	 * @return 信号质量格级
	 */
	public static String getSignalLevel() {
		try {
			WifiManager wifiManager = (WifiManager) CollectAgent.context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				int rssi = wifiInfo.getRssi();
				// With 5 levels the RSSI is mapped into 0 to 4; "" is returned when there is no
				// connection info or a call throws.
				int level = WifiManager.calculateSignalLevel(rssi, 5);
				return String.valueOf(level);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 
	 * @return app使用内存，单位是兆M
	 */
	public static float getApkMemrate() {
		// Reports Runtime.totalMemory, the heap this VM has currently reserved, in MiB: 33554432
		// bytes gives 32.0.
		double freeSize = Runtime.getRuntime().totalMemory();
		return (float) (freeSize * 1.0 / 1048576L);
	}

	/**
	 * 
	 * @return 网关
	 */
	public static String getGateWay() {
		// Reads the WiFi DHCP lease, so the value reflects the WiFi interface; "" comes back when
		// no DhcpInfo exists or a call throws. getNetmask and getDNS follow the same pattern,
		// getDNS giving only dns1.
		try {
			WifiManager wifiManager = (WifiManager) CollectAgent.context.getSystemService(Context.WIFI_SERVICE);
			DhcpInfo dhcp = wifiManager.getDhcpInfo();
			if (dhcp != null) {
				return formatIpAddress(dhcp.gateway);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 
	 * @return netmask
	 */
	public static String getNetmask() {
		try {
			WifiManager wifiManager = (WifiManager) CollectAgent.context.getSystemService(Context.WIFI_SERVICE);
			DhcpInfo dhcp = wifiManager.getDhcpInfo();
			if (dhcp != null) {
				return formatIpAddress(dhcp.netmask);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 
	 * @return DNS
	 */
	public static String getDNS() {
		try {
			WifiManager wifiManager = (WifiManager) CollectAgent.context.getSystemService(Context.WIFI_SERVICE);
			DhcpInfo dhcp = wifiManager.getDhcpInfo();

			if (dhcp != null) {
				return formatIpAddress(dhcp.dns1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * formatIpAddress 转化为IP的字符串形式
	 *
	 * @param ipAddress
	 * @return
	 */
	private static String formatIpAddress(int ipAddress) {
		return Formatter.formatIpAddress(ipAddress);
	}

	public static float getDiskUsage() {

		File fileData = Environment.getDataDirectory();
		StatFs stat = new StatFs(fileData.getPath());
		long availableBlocks = (long) stat.getAvailableBlocks();
		long totalBlocks = (long) stat.getBlockCount();
		// Fraction of the data partition in use, rounded to two places: 250 free of 1000 blocks
		// gives 1 - 0.25, Math.round(75.0) is 75, result 0.75; block size cancels out.
		double percentage = 1.0f - (double) availableBlocks / totalBlocks;

		return Math.round(percentage * 100) / 100.0f;
	}

	public static float getMemrate() {
		ActivityManager activityManager = (ActivityManager) CollectAgent.context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(outInfo);
		// availMem is in bytes and readMemTotal converts kB to bytes, so units cancel: 1073741824
		// available of 4194304 kB (4294967296 bytes) gives 1 - 0.25 = 0.75.
		double Percentage = 1.0 - outInfo.availMem / readMemTotal().doubleValue();
		return Math.round(Percentage * 100) / 100.0f;
	}

	private static BigInteger readMemTotal() {
		BigInteger msize = new BigInteger("0");
		FileReader localFileReader = null;
		BufferedReader localBufferedReader = null;
		String memTotalLine = "";
		try {
			localFileReader = new FileReader("/proc/meminfo");
			localBufferedReader = new BufferedReader(localFileReader, 2048);
			String line;
			while ((line = localBufferedReader.readLine()) != null) {
				if (line.contains("MemTotal:")) {
					memTotalLine = line.substring(line.indexOf("MemTotal:"));
					break;
				}
			}
			// Every non-digit is stripped, so "MemTotal:  3882112 kB" becomes 3882112, times 1024
			// is 3975282688. With no MemTotal line the string stays empty, fails the pattern, and
			// 0 is returned, as on IOException.
			if (Pattern.compile("^[0-9]+$").matcher(memTotalLine.replaceAll("\\D+", "")).find())
				msize = new BigInteger(memTotalLine.replaceAll("\\D+", "")).multiply(new BigInteger("1024"));

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (localBufferedReader != null)
					localBufferedReader.close();
				if (localFileReader != null)
					localFileReader.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return msize;
	}

	static CpuStats cpuStats = new CpuStats();

	/**
	 * 
	 * @return cpu占有率，单位%
	 */
	public static float getTotalCpuRate() {
		float cpuRate = 0;

		float totalCpuTime1 = 0;
		float totalUsedCpuTime1 = 0;

		float totalCpuTime2 = 0;
		float totalUsedCpuTime2 = 0;

		totalCpuTime1 = readTotalCpuTime().floatValue();
		// idle stays null until /proc/stat has parsed once, so a failed first read returns 0
		// instead of throwing.
		if (cpuStats.idle == null)
			return cpuRate;
		// This must follow readTotalCpuTime with no other read in between, since it refreshes
		// cpuStats.idle for this sample. iowait counts as used, because only idle is subtracted.
		totalUsedCpuTime1 = totalCpuTime1 - cpuStats.idle.floatValue();

		try {
			// An interrupt only shortens the wait; the second sample is still taken.
			Thread.sleep(360);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		totalCpuTime2 = readTotalCpuTime().floatValue();
		totalUsedCpuTime2 = totalCpuTime2 - cpuStats.idle.floatValue();

		// Totals 10000 then 10100 with idle 8000 then 8060 give used 2000 then 2040, so 100 × 40 /
		// 100 = 40.
		cpuRate = 100 * (totalUsedCpuTime2 - totalUsedCpuTime1) / (totalCpuTime2 - totalCpuTime1);
		return cpuRate;
	}

	/**
	 * 
	 * @return app的cpu占有率，单位%
	 */
	public static float getCurProcessCpuRate() {
		float cpuRate = 0;

		float totalCpuTime1 = 0;
		float processCpuTime1 = 0;

		float totalCpuTime2 = 0;
		float processCpuTime2 = 0;

		totalCpuTime1 = readTotalCpuTime().floatValue();
		processCpuTime1 = readProcessCpuTime().floatValue();
		try {
			Thread.sleep(360);
		} catch (Exception e) {
			e.printStackTrace();
		}

		totalCpuTime2 = readTotalCpuTime().floatValue();
		processCpuTime2 = readProcessCpuTime().floatValue();

		// Share of all CPU time counted in /proc/stat that this process used between samples: 5
		// then 9 process ticks against totals 10000 then 10100 gives 4. It also overwrites
		// cpuStats.
		cpuRate = 100 * (processCpuTime2 - processCpuTime1) / (totalCpuTime2 - totalCpuTime1);
		return cpuRate;
	}

	// cpu_時間統計檔案讀取/proc/stat，記錄了到目前為止的 CPU 使用時間累計值
	private static BigInteger readTotalCpuTime() {
		BigInteger cpuinfo = null;
		String[] toks = null;
		FileInputStream fis = null;
		BufferedReader buffer = null;
		try {
			fis = new FileInputStream("/proc/stat");
			buffer = new BufferedReader(new InputStreamReader(fis), 1000);
			String load = buffer.readLine();
			if (load != null)
				toks = load.split(" ");
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (buffer != null)
					buffer.close();
				if (fis != null)
					fis.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		try {
			if (toks != null) {
				// The aggregate line starts "cpu" plus two spaces, so splitting on one space
				// leaves an empty token at index 1: "cpu  4705 356 584 3699 23 23 0" puts user
				// 4705 at index 2 and softirq 0 at index 8. Later columns are not counted.
				cpuStats.user = new BigInteger(toks[2]);
				cpuStats.nice = new BigInteger(toks[3]);
				cpuStats.system = new BigInteger(toks[4]);
				cpuStats.idle = new BigInteger(toks[5]);
				cpuStats.iowait = new BigInteger(toks[6]);
				cpuStats.irq = new BigInteger(toks[7]);
				cpuStats.softirq = new BigInteger(toks[8]);
			}
			// When the read failed, toks is null and the previous sample is totalled again; before
			// any successful parse getTotal throws, giving 0. A bad token also gives 0, leaving
			// the fields before it already overwritten.
			cpuinfo = cpuStats.getTotal();
		} catch (Exception e) {
			cpuinfo = new BigInteger("0");
		}

		return cpuinfo;
	}

	// cpu_進程統計檔案讀取/proc/pid/stat，統計了某個進程目前為止的使用時間情況
	private static BigInteger readProcessCpuTime() {
		BigInteger cpuinfo = new BigInteger("0");
		int pid = android.os.Process.myPid();
		String[] toks = null;
		FileInputStream fis = null;
		BufferedReader buffer = null;
		try {
			fis = new FileInputStream("/proc/" + pid + "/stat");
			buffer = new BufferedReader(new InputStreamReader(fis), 1000);
			String load = buffer.readLine();
			if (load != null)
				toks = load.split(" ");
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (buffer != null)
					buffer.close();
				if (fis != null)
					fis.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		// Tokens 13 to 16 are utime, stime, cutime and cstime in clock ticks, so time of
		// waited-for children counts; a failed read leaves 0.
		if (toks != null)
			cpuinfo = new BigInteger(toks[13]).add(new BigInteger(toks[14])).add(new BigInteger(toks[15]))
					.add(new BigInteger(toks[16]));

		return cpuinfo;
	}
}
