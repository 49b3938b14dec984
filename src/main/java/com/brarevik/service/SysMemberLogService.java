/*
 * Service contract for member log records, adding an int-returning save.
 */
package com.brarevik.service;

import com.brarevik.model.SysMemberLog;

public interface SysMemberLogService extends IService<SysMemberLog> {
	
	public int save(SysMemberLog sysMemberLog);

}
