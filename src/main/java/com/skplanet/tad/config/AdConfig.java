/*
 * Holds one ad-policy configuration as a mutable, serializable object tree: a revision, an
 * interval and a request URL at the top level, plus a Rules object grouping a blacklist, a reject
 * guard and two frequency guards. The constructors fill every guard int with -1, every list with
 * an empty ArrayList and every string with an empty string, so a fresh instance is complete before
 * any values are assigned. toString walks the tree through the private append helpers in a fixed
 * order and prints each optional value only when it is set, giving a readable snapshot.
 */
package com.skplanet.tad.config;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * T Ad SDK는 서버에서 받아온 광고정책 정보를 AdConfig에 담고 있다.
 */
public class AdConfig implements Serializable {

	/**
	 * Starts at -1, and appendSnapshot prints it even at that default.
	 */
	public int revision;
	/**
	 * Defaults to 3600 * 24 = 86400 and, like revision, is always printed.
	 */
	public int interval;
	public String requestUrl;
	/**
	 * Final and built in the constructor, so rules and the objects it holds are never null;
	 * callers change their fields rather than replace them.
	 */
	public final Rules rules;

	/**
	 * 광고 요청에 적용할 rules.
	 */
	public class Rules implements Serializable {
		public final Blacklist blacklist;
		public final FrequencyReqLimit frequencyReq;
		public final RejectRules reject;
		public final FrequencyImpLimit frequencyImp;

		/**
		 * Rules and the other nested types are inner, not static, classes, so each instance is
		 * tied to an enclosing AdConfig and is serialized along with it.
		 */
		public Rules() {
			blacklist = new Blacklist();
			frequencyReq = new FrequencyReqLimit();
			reject = new RejectRules();
			frequencyImp = new FrequencyImpLimit();
		}
	}

	/**
	 * Rule: Target. blacklist.
	 */
	public class Blacklist implements Serializable {
		/**
		 * Both lists are final and start empty; each entry becomes its own line in toString, and a
		 * null entry prints as the text null.
		 */
		public final List<String> duids;
		public final List<String> medias;

		public Blacklist() {
			duids = new ArrayList<String>();
			medias = new ArrayList<String>();
		}
	}

	/**
	 * Rule: Guard.Reject.
	 */
	public class RejectRules implements Serializable {
		/**
		 * The four ints use -1 as the unset value: toString prints daily, weight and period only
		 * when they are 0 or more, and prints limit only beside a printed period.
		 */
		public int daily;
		public int weight;
		public int period;
		public int limit;
		public final List<String> sdks;
		public String sdkFrom;
		public String sdkTo;

		public RejectRules() {
			daily = -1;
			weight = -1;
			period = -1;
			limit = -1;
			sdks = new ArrayList<String>();
			// An empty string marks sdkFrom and sdkTo as unset; TextUtils.isEmpty treats null the
			// same way, so either value suppresses its line in toString.
			sdkFrom = "";
			sdkTo = "";
		}
	}

	/**
	 * Rule: Guard.FrequencyReq.
	 */
	public class FrequencyReqLimit implements Serializable {
		public int daily;
		public int weight;
		public int period;
		public int limit;

		public FrequencyReqLimit() {
			daily = -1;
			weight = -1;
			period = -1;
			limit = -1;
		}
	}


	/**
	 * Rule: Guard.FrequencyImp.
	 */
	public class FrequencyImpLimit implements Serializable {
		public int daily;
		public int weight;
		public int period;
		public int limit;

		public FrequencyImpLimit() {
			daily = -1;
			weight = -1;
			period = -1;
			limit = -1;
		}
	}

	public AdConfig() {
		revision = -1;
		interval = 3600 * 24;
		requestUrl = "";
		rules = new Rules();
	}

	// ----------------------------------------------------------------------
	// 이하, toString() 출력용. 해당 설정의 스냅샷(snapshot)

	private void appendSnapshot(StringBuilder sb) {
		// The header and the blank line after request_url separate the always-printed top-level
		// values from the optional rule lines that follow.
		sb.append("================= snapshot ================\n");
		sb.append("revision : ");
		sb.append(revision);
		sb.append("\n");
		sb.append("interval : ");
		sb.append(interval);
		sb.append("\n");
		sb.append("request_url : ");
		sb.append(requestUrl);
		sb.append("\n\n");
	}

	private void appendBlacklistDuids(StringBuilder sb) {
		if (rules.blacklist.duids.size() > 0) {
			for (String duid: rules.blacklist.duids) {
				sb.append("blacklist.duid : ");
				sb.append(duid);
				sb.append("\n");
			}
		}
	}

	private void appendBlacklistMedias(StringBuilder sb) {
		if (rules.blacklist.medias.size() > 0) {
			for (String media: rules.blacklist.medias) {
				sb.append("blacklist.media : ");
				sb.append(media);
				sb.append("\n");
			}
		}
	}

	private void appendRejectDaily(StringBuilder sb) {
		if (rules.reject.daily >= 0) {
			sb.append("reject.daily : ");
			sb.append(rules.reject.daily);
			sb.append("\n");
		}
	}

	/**
	 * Only period is tested, so period 60 with limit -1 gives the line reject.period : 60,
	 * reject.limit : -1.
	 */
	private void appendRejectPeriod(StringBuilder sb) {
		if (rules.reject.period >= 0) {
			sb.append("reject.period : ");
			sb.append(rules.reject.period);
			sb.append(", reject.limit : ");
			sb.append(rules.reject.limit);
			sb.append("\n");
		}
	}

	private void appendRejectWeight(StringBuilder sb) {
		if (rules.reject.weight >= 0) {
			sb.append("reject.weight : ");
			sb.append(rules.reject.weight);
			sb.append("\n");
		}
	}

	private void appendRejectSdks(StringBuilder sb) {
		if (rules.reject.sdks.size() > 0) {
			for (String sdk: rules.reject.sdks) {
				sb.append("reject.sdk : ");
				sb.append(sdk);
				sb.append("\n");
			}
		}
	}

	private void appendRejectSdkFrom(StringBuilder sb) {
		if (!TextUtils.isEmpty(rules.reject.sdkFrom)) {
			sb.append("reject.sdk_from : ");
			sb.append(rules.reject.sdkFrom);
			sb.append("\n");
		}
	}


	private void appendRejectSdkTo(StringBuilder sb) {
		if (!TextUtils.isEmpty(rules.reject.sdkTo)) {
			sb.append("reject.sdk_to : ");
			sb.append(rules.reject.sdkTo);
			sb.append("\n");
		}
	}

	private void appendFrequencyReqDaily(StringBuilder sb) {
		if (rules.frequencyReq.daily >= 0) {
			sb.append("frequency_req.daily : ");
			sb.append(rules.frequencyReq.daily);
			sb.append("\n");
		}
	}

	private void appendFrequencyReqPeriod(StringBuilder sb) {
		if (rules.frequencyReq.period >= 0) {
			sb.append("frequency_req.period : ");
			sb.append(rules.frequencyReq.period);
			sb.append(", frequency_req.limit : ");
			sb.append(rules.frequencyReq.limit);
			sb.append("\n");
		}
	}


	private void appendFrequencyReqWeight(StringBuilder sb) {
		if (rules.frequencyReq.weight >= 0) {
			sb.append("frequency_req.weight : ");
			sb.append(rules.frequencyReq.weight);
			sb.append("\n");
		}
	}



	private void appendFrequencyImpDaily(StringBuilder sb) {
		if (rules.frequencyImp.daily >= 0) {
			sb.append("frequency_imp.daily : ");
			sb.append(rules.frequencyImp.daily);
			sb.append("\n");
		}
	}

	private void appendFrequencyImpPeriod(StringBuilder sb) {
		if (rules.frequencyImp.period >= 0) {
			sb.append("frequency_imp.period : ");
			sb.append(rules.frequencyImp.period);
			sb.append(", frequency_imp.limit : ");
			sb.append(rules.frequencyImp.limit);
			sb.append("\n");
		}
	}


	private void appendFrequencyImpWeight(StringBuilder sb) {
		if (rules.frequencyImp.weight >= 0) {
			sb.append("frequency_imp.weight : ");
			sb.append(rules.frequencyImp.weight);
			sb.append("\n");
		}
	}


	/**
	 * Output order is fixed: header, blacklist, reject, frequency_req, frequency_imp, with period
	 * before weight inside each guard, which differs from the field declaration order.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		appendSnapshot(sb);
		appendBlacklistDuids(sb);
		appendBlacklistMedias(sb);
		appendRejectDaily(sb);
		appendRejectPeriod(sb);
		appendRejectWeight(sb);
		appendRejectSdks(sb);
		appendRejectSdkFrom(sb);
		appendRejectSdkTo(sb);
		appendFrequencyReqDaily(sb);
		appendFrequencyReqPeriod(sb);
		appendFrequencyReqWeight(sb);
		appendFrequencyImpDaily(sb);
		appendFrequencyImpPeriod(sb);
		appendFrequencyImpWeight(sb);
		return sb.toString();
	}
}
