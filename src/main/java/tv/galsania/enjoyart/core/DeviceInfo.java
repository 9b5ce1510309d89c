/*
 * Reports the device's network hardware address as a hex string. It first finds a non-loopback
 * local IP, then looks up the interface bound to that address and formats its hardware bytes.
 */
package tv.galsania.enjoyart.core;

import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfo
{
	private static final String logTag = DeviceInfo.class.getName();

	/**
	 * Returns the first non-loopback address across all interfaces, or null when none exists or
	 * listing fails.
	 */
	private static String getLocalIpAddress()
	{
		try
		{
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements())
			{
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements())
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress())
					{
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		}
		catch (SocketException ex)
		{
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return null;
	}

	public static String getMacAddress()
	{
		try
		{
			// Any failure along the lookup chain is caught below and turns into a null result.
			byte[] mac = NetworkInterface.getByInetAddress(
					InetAddress.getByName(getLocalIpAddress()))
					.getHardwareAddress();
			StringBuffer macStr = new StringBuffer(mac.length);
			for (byte m : mac)
			{
				// Each byte becomes two lowercase hex digits: 0x0A gives "0a" and 0xFF "ff"; six
				// bytes yield 12 characters with no separators.
				String part = Integer.toHexString(m & 0xFF);
				if (part.length() == 1)
					macStr = macStr.append("0").append(part);
				else
					macStr = macStr.append(part);
			}
			return String.valueOf(macStr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
