/*
 * Reads an optional host, port and SSL flag from application settings into a single static
 * instance. ConnectionControlTcp.connect calls loadSettings first and reads the getters only when
 * it returns true.
 */
package unnamed;

/**
 * Optional connection settings that override the default server.
 */
public final class ConnectionSettings
{
	private static ConnectionSettings instance = new ConnectionSettings();
	
	private String host = null;
	private int port = -1;
	private int ssl = -1;
	
	private ConnectionSettings()
	{
    }

	public static boolean loadSettings()
	{
	    instance.host = AppContext.globals.settings.getString("connectionHost");
	    instance.port = AppContext.globals.settings.getInt("connectionPort");
	    instance.ssl = AppContext.globals.settings.getInt("connectionSsl");
	    // Valid only with a non-empty host and a port from 1 to 65535, so port 0 or 70000 returns
	    // false. ssl is not checked here.
	    if (instance.host != null && instance.host.length() > 0 && instance.port > 0 && instance.port <= 0xFFFF)
	    {
	        return true;
	    }
	    return false;
	}
	
	public static String getHost()
	{
	    return instance.host;
	}

	public static int getPort()
	{
	    return instance.port;
	}
	
	public static boolean isSslEnabled()
	{
	    // Values -1 and 1 enable SSL; any other value, such as 0, disables it.
	    return (instance.ssl == -1 || instance.ssl == 1);
	}
}
