/*
 * Converts ground-motion values to seismic intensity and back, with two kinds of static methods
 * that share only the constant tables. Table lookups map an acceleration or velocity onto fixed
 * ascending thresholds and return the bracket number plus one. Log formulas compute intensity as
 * 2.39 + 2.71·log10(A0.5), and getA05FromIntensity is their inverse. getPGAFromA05 and
 * getA05FromPGA convert between PGA and A0.5 with a power law and its inverse, so they can be
 * chained with the intensity formulas.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

/**
 * 计算仪器烈度的相关函数
 *
 */

@SuppressWarnings("AlibabaClassNamingShouldBeCamel")
public class InstrumentalIntensity {

	//先验知识
	private static final float[] chinaIntensityA = {0.8f,2.5f,8f,22f,44f,89f,117f,353f,707f,1414f,2000f};
	private static final float[] chinaIntensityV = {0.1f,0.5f,1f,2f,4f,9f,18f,35f,71f,141f,2000f};

	private static final float[] usaIntensityA = {1.7f,5f,14f,39f,92f,180f,340f,650f,1240f,2000f};
	private static final float[] usaIntensityV = {0.1f,0.5f,1.1f,3.4f,8.1f,16f,31f,60f,116f,200f};

	/**
	 * Returns i+2 for the first bracket (table[i], table[i+1]] that holds a, and 11 at or above
	 * the last entry. Zero, negative, NaN or values up to the first entry give 1. For example, 60
	 * lies in (44, 89], so i = 4 and the result is 6.
	 */
	public static int getIntensityFromA(double a){
		if(a<=0){
			return 1;
		}
		if(a>=chinaIntensityA[chinaIntensityA.length-1]){
			return 11;
		}
		for (int i = 0; i < chinaIntensityA.length-1; i++) {
			if(a>chinaIntensityA[i] && a<=chinaIntensityA[i+1]){
				return i+2;
			}
		}

		return 1;
	}

	/**
	 * Uses the same bracketing as getIntensityFromA over the velocity table: v = 3 lies in (2, 4],
	 * so i = 3 and the result is 5.
	 */
	public static int getIntensityFromV(float v){
		if(v<=0){
			return 1;
		}
		if(v>= chinaIntensityV[chinaIntensityV.length-1]){
			return 11;
		}
		for (int i = 0; i < chinaIntensityV.length-1; i++) {
			if(v>chinaIntensityV[i] && v<= chinaIntensityV[i+1]){
				return i+2;
			}
		}

		return 1;
	}

	/**
	 * Computes four candidate intensities from log10 of acceleration and velocity and returns the
	 * first that falls in its accepted range, checked in this order: acceleration formula 1 in
	 * 1..5, velocity formula 1 in 1..5, acceleration formula 2 in 5..8, velocity formula 2 in
	 * 5..9, otherwise acceleration formula 1. For example, aM = 100 gives Ia = 5.4, rounded to 5
	 * and returned at once.
	 */
	public static int getIntensityUSA(float aM, float vcm) {
		double a = aM;
		double v = vcm;
		float Ia, Ia2, Iv, Iv2;
		int Ia1_rounded, Ia2_rounded, Iv1_rounded, Iv2_rounded;

		Ia = (float) ((Math.log10(a) * 2.2) + 1);
		Ia2 = (float) ((Math.log10(a) * 3.66) - 1.66);
		Iv = (float) ((Math.log10(v) * 2.1) + 3.4);
		Iv2 = (float) ((Math.log10(v) * 3.47) + 2.35);

		Ia1_rounded = Math.round(Ia);
		Ia2_rounded = Math.round(Ia2);
		Iv1_rounded = Math.round(Iv);
		Iv2_rounded = Math.round(Iv2);

		if ((Ia1_rounded > 0) && (Ia1_rounded <= 5)) {
			return Ia1_rounded;
		} else if ((Iv1_rounded > 0) && (Iv1_rounded <= 5)) {
			return Iv1_rounded;
		} else if ((Ia2_rounded >= 5) && (Ia2_rounded <= 8)) {
			return Ia2_rounded;
		} else if ((Iv2_rounded >= 5) && (Iv2_rounded <= 9)) {
			return Iv2_rounded;
		}
		return Ia1_rounded;
	}

	/**
	 * 中国地震局震级烈度 PGA 单位cm
	 * @param a
	 */
	public static float getIntensityChina(float a) {
		double dac = a;
		double tempResult = 0f;
		// Below 0.1312 the result is fixed at 1 and above 2000 at 11. In between, a = 100 gives
		// 2.39 + 2.71·2 = 7.81, returned unrounded.
		if (dac < 0.1312) {
			tempResult = 1f;
		} else if (dac > 2000f) {
			tempResult = 11f;
		} else {

			tempResult = 2.39 + 2.71f * Math.log10(dac);
		}
		return (float)tempResult;
	}

	/**
	 * 根据烈度计算A

     */
	public static float getA05FromIntensity(float intensity){
		// Inverts the log formula: intensity 7.81 gives 10^((7.81-2.39)/2.71) = 10^2 = 100.
		double a05 = Math.pow(10,(intensity-2.39)/2.71);
		return (float) a05;
	}

	/**
	 * 根据阈值 A0.5 计算烈度值
	 * @param a05
     */
	public static int getIntensityFromA05(double a05){
		// Clamps before rounding: below 1.5 becomes 1, and 11.5 or more becomes 12. a05 = 100
		// gives 7.81, rounded to 8, while a05 = 0 gives negative infinity and therefore 1.
		double Intensity = 2.71 * Math.log10(a05) +2.39;
		if (Intensity < 1.5) {
			Intensity = 1;
		} else if (Intensity >= 11.5) {
			Intensity = 12;
		}
		return (int)Math.round(Intensity);
	}
	
	public static float getFlIntensityFromA05(float a05){
		// Applies the same clamp as getIntensityFromA05 but keeps the value unrounded, so a05 =
		// 100 returns about 7.81.
		float Intensity = (float) (2.71 * Math.log10(a05) +2.39);
		if (Intensity < 1.5) {
			Intensity = 1;
		} else if (Intensity >= 11.5) {
			Intensity = 12;
		}
		return Intensity;
	}
	public static float getPGAFromA05(float a05){
		float pga = 0;
		//限幅滤波
		pga = (float) Math.pow(10.0f,0.85 * Math.log10(a05)+0.46);
		return pga<0?0:pga;
	}
	public static float getA05FromPGA(float pga){
		float a05 = 0;
		if(pga<0){
			a05 = 0;
		}else{
			// pga = 0 gives log10 = negative infinity and therefore a05 = 0.
			a05 = (float) Math.pow(10.0f,(Math.log10(pga)-0.46)/0.85);
		}
		return a05<0?0:a05;
	}


	//test
	public static void main(String[] args) {
		// Each label names the intensity this call is expected to print.
		System.out.println("烈度1："+getIntensityFromA(0));
		System.out.println("烈度1："+getIntensityFromA(0.1f));
		System.out.println("烈度2："+getIntensityFromA(1));
		System.out.println("烈度4："+getIntensityFromA(22));
		System.out.println("烈度5："+getIntensityFromA(44));
		System.out.println("烈度6："+getIntensityFromA(60));
		System.out.println("烈度6："+getIntensityFromA(89));
		System.out.println("烈度7："+getIntensityFromA(100));
		System.out.println("烈度8："+getIntensityFromA(200));
		System.out.println("烈度9："+getIntensityFromA(360));
		System.out.println("烈度10："+getIntensityFromA(800));
		System.out.println("烈度10："+getIntensityFromA(1000));
		System.out.println("烈度11："+getIntensityFromA(1500));
		float pga = 527.228f;
		getA05FromPGA(pga);
	}
}
