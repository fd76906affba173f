/*
 * Maps ground-motion peaks to integer or fractional seismic intensity. Two step-table lookups use
 * the acceleration and velocity threshold arrays, and another method mixes four log-based
 * estimates. Paired methods convert between intensity, A_0.5 and PGA through shared log10
 * coefficients (2.71/2.39 and 0.85/0.46), so each pair must keep matching constants to stay mutual
 * inverses. All methods are static and keep no state.
 */
package com.tornerel.earthquakewarn.util.intensity_cal;

/********************************************************************************************************************************************
 * <P>功能：用于加速度垂直于A值转换为弹性波烈度I.
 * 
 * *****************************************************************************************************************************************/

public class InstrumentalIntensity {

	/**
	 * Upper bounds of the intensity bins: a value in (a[i], a[i+1]] maps to intensity i+2, and the
	 * last entry is also the cap from which 11 is returned.
	 */
	private static final float[] chinaIntensityA={0.8f,2.5f,8f,22f,44f,89f,117f,353f,707f,1414f,2000f};
	
	private static final float[] chinaIntensityV={0.1f,0.5f,1f,2f,4f,9f,18f,35f,71f,141f,2000f};
	
	private static final float[] usaIntensityA={1.7f,5f,14f,39.0f,92.0f,180.0f,340.0f,650.0f,1240.0f,2000.0f};
	
	private static final float[] usaIntensityV={0.1f,0.5f,1.1f,3.4f,8.1f,16f,31f,60f,116f,200f};
			
	/**
	 * 通过加速度地震动峰值计算烈度
	 * @param pGA
	 * @return
	 */
	public static int getIntensityFromA(float pGA){
		// Zero, negative values and values up to and including the first threshold all yield 1;
		// e.g. 60 lies in (44, 89] at i=4, so the result is 6.
		int result=1;
		if(pGA<=0){
			return result;
		}
		if(pGA>=chinaIntensityA[chinaIntensityA.length-1]){
			return 11;
		}
		for(int i=0;i<chinaIntensityA.length-1;i++){
			if(pGA>chinaIntensityA[i]&&pGA<=chinaIntensityA[i+1]){
				return i+2;
			}
		}
		return result;
	}

	
	/**
	 * 通过速度地震动峰值计算烈度
	 * @param pGV
	 * @return
	 */
	public static int getIntensityFromV(float pGV){
		int result=1;
		if(pGV<=0){
			return result;
		}
		if(pGV>=chinaIntensityV[chinaIntensityV.length-1]){
			return 11;
		}
		for(int i=0;i<chinaIntensityV.length-1;i++){
			if(pGV>chinaIntensityV[i]&&pGV<=chinaIntensityV[i+1]){
				return i+2;
			}
		}
		return result;
	}
	
	/**
	 * 通过加速度和速度地震动峰值计算美国地震烈度
	 * @param pGA 加速度地震动峰值
	 * @param pGV 速度地震动峰值
	 * @return 地震烈度
	 */
	public static int getIntensityUSA(float pGA,float pGV){
		// Two estimates come from acceleration and two from velocity. Non-positive inputs make
		// log10 give -Infinity or NaN, which Math.round turns into Integer.MIN_VALUE or 0, outside
		// every accepted range.
		float i1=(float)((2.2)*Math.log10(pGA)+1);
		float i2=(float)(3.66*Math.log10(pGA)-1.66);
		float i3=(float)(2.1*Math.log10(pGV)+3.4);
		float i4=(float)(3.47*Math.log10(pGV)+2.35);
		int I1=Math.round(i1);
		int I2=Math.round(i2);
		int I3=Math.round(i3);
		int I4=Math.round(i4);
		
		// The first acceleration estimate wins when it is in 1..5. Otherwise the first match among
		// velocity 1..5, acceleration 5..8 and velocity 5..9 replaces it, and if none matches the
		// out-of-range value is returned. E.g. pGA=500, pGV=20 gives I1=7, I3=6, I2=8, so the
		// result is 8.
		if(I1<=0||I1>5){
			if(I3>0&&I3<=5){
				I1=I3;
			}
			else if(I2>=5&&I2<=8){
				I1=I2;
			}
			else if(I4>=5&&I4<=9){
				I1=I4;
			}		
		}	
		return I1;
	}
	/**
	 * 依据最新技术标准计算地震烈度
	 * @param m 测站震感加速度
	 * @return
	 */
	public static float getIntensityChina(float m){
		// Readings below 0.1312 give 1 and readings above 2000 give 11; between them, e.g. m=100
		// gives 2.71*2+2.39=7.81.
		if(m<0.1312){
			return 1;
		}
		if(m>2000){
			return 11;
		}		
		return (float)(2.71f*Math.log10(m)+2.39);
	}
	/**
	 * 通过地震烈度计算A_0.5
	 * @param intensity
	 * @return
	 */
	public static float getA05FromIntensity(float intensity){
		// Inverse of the intensity formula: 7.81 gives 10^2 = 100.
		return (float)(Math.pow(10, (intensity-2.39)/2.71));
	}
	/**
	 * 通过 A_0.5计算整数地震烈度
	 * @param a05
	 * @return
	 */
	public static int getIntensityFromA05(float a05){
		// Results under 1.5 become 1 and results from 11.5 up become 12 before rounding; a05=100
		// gives 7.81, rounded to 8. Zero input gives -Infinity and so 1.
		float result = (float)(2.71 * Math.log10(a05) +2.39);
		if(result<1.5f){
			result = 1;
		}
		if(result>=11.5f){
			result = 12;
		}
		return Math.round(result);
	}
	
	/**
	 * 通过 A_0.5计算浮点地震烈度
	 * @param a05
	 * @return
	 */
	public static float getFlIntensityFromA05(float a05){
		float result = (float)(2.71 * Math.log10(a05) +2.39);
		if(result<1.5f){
			result = 1;
		}else if(result>=11.5f){
			result = 12;
		}
		return result;
	}
	
	/**
	 * 计算pga
	 * @param a05
	 * @return
	 */
	public static float getPGAFromA05(float a05){
		// Equals 10^0.46 * a05^0.85; a05=100 gives 10^2.16, about 144.5.
		float pga = (float)(Math.pow(10, 0.85*Math.log10(a05)+0.46));
		if(pga<0){
			pga = 0.0f;
		}
		return pga;
	}
	
	/**
	 * 计算A_0.5,由台站触发值pga
	 * @param pga
	 * @return
	 */
	public static float getA05FromPGA(float pga){
		// Negative PGA returns 0, and zero also ends at 0 because log10 gives -Infinity. Inverts
		// getPGAFromA05, so 144.5 returns about 100.
		if(pga<0){
			return 0f;
		}
		else{
			float a05 = (float)(Math.pow(10, (Math.log10(pga)-0.46)/0.85));
			if(a05<0){
				a05 = 0.0f;
			}
			return a05;
		}
	}
	
	
	public static void main(String[] arg){
		// Spot checks that print each result beside its expected intensity; the final call
		// discards its value.
		System.out.println("烈度1："+InstrumentalIntensity.getIntensityFromA(0));
		System.out.println("烈度1："+InstrumentalIntensity.getIntensityFromA(0.1f));
		System.out.println("烈度2："+InstrumentalIntensity.getIntensityFromA(1));
		System.out.println("烈度4："+InstrumentalIntensity.getIntensityFromA(22f));
		System.out.println("烈度5："+InstrumentalIntensity.getIntensityFromA(44f));
		System.out.println("烈度6："+InstrumentalIntensity.getIntensityFromA(60f));
		System.out.println("烈度6："+InstrumentalIntensity.getIntensityFromA(89f));
		System.out.println("烈度7："+InstrumentalIntensity.getIntensityFromA(100f));
		System.out.println("烈度8："+InstrumentalIntensity.getIntensityFromA(200f));
		System.out.println("烈度9："+InstrumentalIntensity.getIntensityFromA(360f));
		System.out.println("烈度10："+InstrumentalIntensity.getIntensityFromA(800f));
		System.out.println("烈度10："+InstrumentalIntensity.getIntensityFromA(1000f));
		System.out.println("烈度11："+InstrumentalIntensity.getIntensityFromA(1500f));
		InstrumentalIntensity.getA05FromPGA(527.228f);

	}
}
