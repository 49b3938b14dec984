/*
 * Logs any exception that escaped a handler and forwards the request to an error page.
 * afterCompletion builds a message from the exception or its cause and saves it with the request
 * URL, the first stack frame and the client IP. It then picks the /Error or /ErrorJs target by the
 * subflag parameter.
 */
package com.brarevik.interceptor;

import com.brarevik.common.LogTypeConstat;
import com.brarevik.model.SysLog;
import com.brarevik.service.SysLogService;
import com.brarevik.util.IPUtil;
import com.brarevik.util.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 异常拦截器，拦截程序异常，写入日志，记录。
 * 
 */
public class ExceptionInterceptor extends HandlerInterceptorAdapter {
	@Autowired
	private SysLogService logService;

	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
		
		if (ex != null) {
			SysLog sysLog = new SysLog();
			String error_Message = "";
			// For a NullPointerException, toString is used, which always gives at least the class
			// name. Other exceptions use the cause's trimmed message, fall back to the cause's
			// toString when that message is null, and use their own message when there is no
			// cause.
			if (ex instanceof NullPointerException) {
				error_Message = ex.toString();
			} else {
				if (ex.getCause() != null) {
					String causeMessage = ex.getCause().getMessage();
					error_Message = causeMessage == null ? ex.getCause().toString() : causeMessage.trim();
				} else {
					error_Message = ex.getMessage();
				}
			}
			// 错误日志
			sysLog.setLogtype(LogTypeConstat.LOG_TYPE_2);
			StringBuilder errInfo = new StringBuilder();
			// Only the topmost stack frame is kept, and StringUtil.SubStr cuts the whole text with
			// a limit of 1000 before it is saved.
			errInfo.append("URL：").append(request.getRequestURL()).append("\r\n").append(ex.getStackTrace()[0]).append("错误信息: ").append(error_Message);
			sysLog.setLogmemo(StringUtil.SubStr(errInfo.toString(), 1000));
			sysLog.setUserip(IPUtil.getIpAddr(request));
			logService.save(sysLog);
			
			if(request.getParameter("subflag")!=null){
				 // A non-numeric subflag makes Integer.parseInt throw NumberFormatException.
				 // Subflag 0 forwards to the page view with the raw message; any other number
				 // forwards to the JS response with flag -1 and the derived message.
				 int subflag = Integer.parseInt(request.getParameter("subflag"));
				 if(subflag == 0){
					 request.setAttribute("err", ex.getMessage());
						request.getRequestDispatcher("/Error").forward(request, response);
				 }else{
					 // 以JS方式返回错误信息
					    request.setAttribute("flag", -1);
					    request.setAttribute("errorMsg",error_Message);
						request.getRequestDispatcher("/ErrorJs").forward(request, response);
				 }
			}else{
				// With no subflag, the page gets ex.toString(), which includes the exception's
				// class name.
				request.setAttribute("err", ex.toString());
				request.getRequestDispatcher("/Error").forward(request, response);
			}
		

		}
	}

}
