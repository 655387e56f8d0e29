/*
 * Reads an ApiResult from a response. startDocument creates the result, and each start tag clears
 * the text buffer. The ErrorCode, ID and ErrorInfo end tags store their trimmed text in the
 * result, and all other elements are ignored.
 */
package com.mirito.ehome.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.mirito.ehome.model.ApiResult;

/**
 * 解析错误响应
 */
public class ErrorResponseHandler extends DefaultHandler {

	private final String errorCodeTag = "ErrorCode";
	private final String errorInfoTag = "ErrorInfo";
	private final String idTag = "ID";

	/**
	 * The result stays null until startDocument runs, so getResult returns null if no document was
	 * parsed.
	 */
	public ErrorResponseHandler() {
		result = null;
	}

	public ApiResult getResult() {
		return this.result;
	}

	private ApiResult result = null;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);

		// Unlike the other handlers, this one trims the text, so "  E01\n" is stored as "E01".
		String value = text.toString().trim();
		if (value != null) {
			if (errorCodeTag.equals(localName)) {
				this.result.setErrorCode(value);
			} else if (idTag.equals(localName)) {
				this.result.setId(value);
			} else if (errorInfoTag.equals(localName)) {
				this.result.setErrorInfo(value);
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new ApiResult();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		text.setLength(0);
	}

	/**
	 * Character events from every element are appended here, and it is emptied at each start tag.
	 */
	StringBuilder text = new StringBuilder();
}
