package com.skplanet.tad.error;

/**
 * 광고 요청 실패 시 클라이언트에게 전달되는 오류 객체.
 */
public class AdError {
	private final String message;

	public AdError(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "AdError: " + message;
	}
}
