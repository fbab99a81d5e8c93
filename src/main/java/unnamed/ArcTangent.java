/*
 * Computes the arctangent from truncated power series rather than Math.atan, and builds atan2 on
 * top of it to place the angle in the right quadrant. The integer power helper gives each series
 * term, and sign gives the direction of the ±π/2 offset used for large inputs.
 */
package unnamed;

class ArcTangent {

	public double arctan(double x) {
		double arcTangent;
		double absoluteValue = x < 0.0D ? -x : x;
		if (absoluteValue < 1.0D) {
			double sum = 0.0D;
			for (int n = 0; n < 100; n++) {
				// Term n is (-x²)^n/(2n+1), so 100 terms of the Taylor series arctan x = x·Σ(-1)^n
				// x^(2n)/(2n+1) are summed.
				sum += power(-1.0D * (x * x), n) / (2 * n + 1);
			}
			arcTangent = sum * x;
		} else if (absoluteValue == 1.0D) {
			double sum1 = 0.0D;
			for (int n = 0; n < 100; n++) {
				sum1 += power(-1.0D * (x * x), n) / (2 * n + 1);
			}
			sum1 *= x;
			double sum2 = 0.0D;
			for (int n = 0; n < 100; n++) {
				// A negative exponent gives (-x²)^(-n) = (-1)^n/x^(2n), which is the series in
				// 1/x.
				sum2 += power(-1.0D * (x * x), -n) / (2 * n + 1);
			}
			arcTangent = (sum1 + (Math.PI * sign(x) / 2.0D - 1.0D / x * sum2)) / 2.0D;
		} else {
			double sum2 = 0.0D;
			for (int n = 0; n < 100; n++) {
				sum2 += power(-1.0D * (x * x), -n) / (2 * n + 1);
			}
			// Uses arctan x = sign(x)·π/2 − arctan(1/x), so for x = 2 the result is π/2 minus the
			// series value at 0.5.
			arcTangent = Math.PI * sign(x) / 2.0D - 1.0D / x * sum2;
		}
		return arcTangent;
	}

	public static double power(double base, int exponent) {
		double result;
		if (exponent == 0) {
			result = 1.0D;
		} else if (exponent == 1) {
			result = base;
		} else if (base == 0.0D) {
			result = 0.0D;
		} else if (base == 1.0D) {
			result = 1.0D;
		} else if (exponent > 999999) {
			throw new ArithmeticException("Out of range");
		} else {
			int iterations;
			if (exponent < 0) {
				iterations = -exponent;
			} else {
				iterations = exponent;
			}
			result = base;
			for (int i = 0; i < iterations - 1; i++) {
				result *= base;
			}
			// Example: power(2, -3) multiplies 2 three times to get 8, then returns 0.125.
			if (exponent < 0) {
				result = 1.0D / result;
			}
		}
		return result;
	}

	private static int sign(double x) {
		if (x > 0.0D) {
			return 1;
		}
		if (x == 0.0D) {
			return 0;
		}
		return -1;
	}

	public double atan2(double y, double x) {
		double arctan2;
		if ((y == 0.0D) && (x == 0.0D)) {
			arctan2 = 0.0D;
		} else if (x > 0.0D) {
			arctan2 = arctan(y / x);
		} else if (x < 0.0D) {
			if (y < 0.0D) {
				// Example: for y = -1 and x = -1, arctan(1) = π/4, so the result is −3π/4.
				arctan2 = -(Math.PI - arctan(y / x));
			} else {
				arctan2 = Math.PI - arctan(-y / x);
			}
		} else if (y < 0.0D) {
			arctan2 = -(Math.PI / 2);
		} else {
			arctan2 = Math.PI / 2;
		}
		return arctan2;
	}
}
