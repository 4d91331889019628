/*
 * Holds a start and end ratio, each kept on assignment within the open range between 0 and 1.
 */
package com.talletia.iptvclient.android.mobile.blackout;

public class PercentRange {

	private float startRatio;
	private float endRatio;

	public PercentRange(float startRatio, float endRatio) {
		setStartRatio(startRatio);
		setEndRatio(endRatio);

	}

	public float getStartRatio() {
		return startRatio;
	}

	public void setStartRatio(float startRatio) {
		// Exactly 0 or 1 is rejected too. A rejected start becomes 1.0 and a rejected end 0.0, so
		// any rejected value makes isStartNotAfterEnd false; for example, start 0 and end 0.5 give
		// start 1.0, which is after 0.5.
		if (startRatio < 1.0f && startRatio > 0.0f) {
			this.startRatio = startRatio;
		} else {
			this.startRatio = 1.0f;
		}
	}

	public float getEndRatio() {
		return endRatio;
	}

	public void setEndRatio(float endRatio) {
		if (endRatio < 1.0f && endRatio > 0.0f) {
			this.endRatio = endRatio;
		} else {
			this.endRatio = 0.0f;
		}
	}

	public boolean isStartNotAfterEnd() {
		return this.startRatio <= this.endRatio;
	}

}
