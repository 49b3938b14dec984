/*
 * Holds a page's number, size, page count and total row count, and renders them as an HTML pager
 * whose links all share one base URL built from the query parameters. Callers can read the number
 * and size; the page count and total are used only in the rendered summary and the link range.
 */
package com.brarevik.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 分页信息和分页链接
 */
public class PageUtil {

	/**
	 * 当前页码
	 */
	private int pageNum;
	/**
	 * 每页条数
	 */
	private int pageSize;
	/**
	 * 总页数
	 */
	private int pages;
	/**
	 * 总条数
	 */
	private long total;

	public PageUtil(int pageNum, int pageSize, int pages, long total) {
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.pages = pages;
		this.total = total;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 生成分页链接的HTML
	 * 
	 * @param url
	 *            链接地址
	 * @param map
	 *            链接参数
	 * @return 分页链接HTML
	 */
	public String getPageScript(String url, Map<String, ?> map) {
		// Adds '?' or '&' depending on whether url already has a query, so "/log.html" with
		// {type=0} becomes "/log.html?type=0&pageNum=" and each link just appends its page number;
		// entries with null values are left out.
		StringBuilder href = new StringBuilder(url).append(url.indexOf('?') < 0 ? "?" : "&");
		if (map != null) {
			for (Map.Entry<String, ?> entry : map.entrySet()) {
				if (entry.getValue() != null) {
					href.append(entry.getKey()).append('=').append(encode(entry.getValue().toString())).append('&');
				}
			}
		}
		href.append("pageNum=");
		StringBuilder html = new StringBuilder("<div class='page'>");
		html.append("<span>共").append(total).append("条 第").append(pageNum).append('/').append(pages).append("页</span>");
		if (pageNum > 1) {
			appendLink(html, href, 1, "首页");
			appendLink(html, href, pageNum - 1, "上一页");
		}
		// Shows at most nine numbered links around the current page, clipped to 1..pages; for page
		// 3 of 10 that is 1 to 7. With pages at 0 this loop and the next/last links emit nothing.
		for (int i = Math.max(1, pageNum - 4); i <= Math.min(pages, pageNum + 4); i++) {
			if (i == pageNum) {
				html.append("<span class='on'>").append(i).append("</span>");
			} else {
				appendLink(html, href, i, String.valueOf(i));
			}
		}
		if (pageNum < pages) {
			appendLink(html, href, pageNum + 1, "下一页");
			appendLink(html, href, pages, "尾页");
		}
		return html.append("</div>").toString();
	}

	private void appendLink(StringBuilder html, StringBuilder href, int page, String text) {
		html.append("<a href='").append(href).append(page).append("'>").append(text).append("</a>");
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
