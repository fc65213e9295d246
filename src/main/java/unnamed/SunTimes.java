/*
 * Computes, for a given instant and position, the two times around that day's solar noon when the
 * sun is 6 degrees below the horizon, using the sunrise equation. It stores them in sunrise and
 * sunset, and sets state to 0 in daylight or 1 in darkness. When the sun never crosses that
 * depression angle that day, both times are -1.
 */
package unnamed;

public final class SunTimes {
   public static SunTimes shared = null;
   public long sunset;
   public long sunrise;
   public int state;

   public final void compute(long milliseconds, double lati, double logti) {
      float J0 = (milliseconds - 946728000000L) / 8.64E07F; // days since J2000
      float M = 0.01720197F * J0 + 6.24006F; // solar mean anomaly
      double Md = M;
      double C1 = Math.sin(Md) * 0.03341960161924362 + Md;
      double C2 = Math.sin(2.0F * M) * 0.00034906598739326 + C1;
      double Ls = Math.sin(M * 3.0F) * 5.236000106378924e-06 + C2 + 1.796593063 + 3.141592653589793; // ecliptic longitude
      // Longitude is taken as positive east, so lw is the westward offset in fractions of a full
      // turn.
      double lw = -logti / 360.0;
      // Rounds to the nearest whole solar day, then re-adds the small offset and longitude, to
      // anchor n near local noon.
      double n = Math.round(J0 - 0.0009F - lw) + 0.0009F + lw;
      double Jt = Math.sin(Md) * 0.0053 + n;
      double Jtransit = Math.sin(2.0 * Ls) * -0.0069 + Jt; // solar noon, days since J2000
      double SinLs = Math.sin(Ls);
      double DecRad = Math.asin(Math.sin(0.4092797040939331) * SinLs); // declination
      double LatRad = 0.01745329238474369 * lati;
      double SinH = Math.sin(-0.10471975803375244); // sun 6 degrees below the horizon
      double SinLat = Math.sin(LatRad);
      double N = SinH - Math.sin(DecRad) * SinLat;
      double CosLat = Math.cos(LatRad);
      // T is the cosine of the hour angle at which the sun reaches the target depression; it falls
      // outside -1..1 when that never happens.
      double T = N / (Math.cos(DecRad) * CosLat);
      if (T >= 1.0) {
         // T >= 1 means the sun stays more than 6 degrees below all day, so the result is dark
         // with no event times.
         this.state = 1;
      } else {
         if (!(T <= -1.0)) {
            // Hour angle as a fraction of a day: acos(0) gives 0.25, putting sunrise and sunset
            // six hours before and after transit.
            double s = (float) (Math.acos(T) / 6.283185307179586);
            this.sunset = Math.round((Jtransit + s) * 8.64E07) + 946728000000L;
            this.sunrise = Math.round((Jtransit - s) * 8.64E07) + 946728000000L;
            // Daylight only when the instant lies strictly between the two events; equal times
            // count as dark.
            if (this.sunrise < milliseconds && this.sunset > milliseconds) this.state = 0;
            else this.state = 1;
            return;
         }
         // T <= -1 means the sun never sinks that far, so it is always daylight.
         this.state = 0;
      }
      this.sunset = -1L;
      this.sunrise = -1L;
   }
}
