// Stand-in for the Umeng update SDK: UpdateResponse, the available version and its package file.
package com.umeng.update;

public class UpdateResponse {

	/** Package size in bytes, as text. */
	public String target_size;
	public String version;
	public String updateLog;
	/** URL of the package file. */
	public String path;
}
