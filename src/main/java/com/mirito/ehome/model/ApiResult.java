/*
 * Generic server response holder; getError() depends only on whether ErrorInfo was present, not on
 * the code, so a "0" code with an ErrorInfo still returns this result.
 */
package com.mirito.ehome.model;

/**
 * 接口的返回结果，由 ErrorResponseHandler 填充；ErrorCode 为 "0" 表示成功。
 */
public class ApiResult {

	private String errorCode;
	private String id;
	private String errorInfo;

	public ApiResult() {
	}

	public String getCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessage() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	/** 有错误信息时返回本结果（其 getMessage() 即错误信息），否则 null */
	public ApiResult getError() {
		return errorInfo != null ? this : null;
	}
}
