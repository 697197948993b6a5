package zcq.qihoo360;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads "key=value" lines, such as version.dat's "version=1.0.0".
 */
public class Ini {
	private Properties mValues = new Properties();

	public Ini(String strPath) throws IOException {
		this(new FileInputStream(strPath));
	}

	public Ini(InputStream in) throws IOException {
		try {
			mValues.load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Returns null when the key is absent.
	 */
	public String getValue(String strKey) {
		return mValues.getProperty(strKey);
	}
}
