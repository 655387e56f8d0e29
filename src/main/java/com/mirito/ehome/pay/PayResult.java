/*
 * Wraps the raw payment result string and classifies it through PayResultParser. For example,
 * resultStatus={6001} yields 0 and leaves 6001 to the caller, while resultStatus={9000} with
 * result={} yields 1.
 */
package com.mirito.ehome.pay;

/**
 * 支付宝返回的结果串。
 * getCode(): 0 = 结果可用(按 resultStatus 处理); 1 = 结果不可信: 没有 resultStatus,
 * 或者报 9000(已支付) 而 result 里没有 success="true"。
 */
public class PayResult {

	private final String raw;

	public PayResult(String raw) {
		this.raw = raw;
	}

	public int getCode() {
		// A null raw string is treated like a missing status.
		String status = raw == null ? null : PayResultParser.getValue("resultStatus", raw);
		if (status == null) {
			return 1;
		}
		if ("9000".equals(status)) {
			String result = PayResultParser.getValue("result", raw);
			if (result == null || !result.contains("success=\"true\"")) {
				return 1;
			}
		}
		return 0;
	}
}
