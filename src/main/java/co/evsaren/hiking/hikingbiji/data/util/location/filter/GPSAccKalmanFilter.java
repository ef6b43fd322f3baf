/*
 * Tracks position and velocity on a flat metric plane by blending acceleration samples with GPS
 * fixes. Each acceleration sample goes to predict(), which moves the state x forward by
 * constant-acceleration motion since the previous predict and widens the covariance p. Each fix
 * goes to update(), which pulls x toward the measurement in proportion to how uncertain p is, and
 * then narrows p. The two calls share x and p and may interleave in any order, and the getters
 * read x at any time.
 */
package co.evsaren.hiking.hikingbiji.data.util.location.filter;

/**
 * Kalman filter over the state (x, y, xVel, yVel) in metres and metres per second: predict() moves the state
 * with a measured acceleration, update() corrects it with a GPS fix (position, and velocity when
 * useGpsSpeed). Times are in milliseconds.
 */
public class GPSAccKalmanFilter {

    private final boolean useGpsSpeed;
    private final double accDev;
    private final double velFactor;
    private final double posFactor;
    private double timeStampMsPredict;
    private double timeStampMsUpdate;
    private int predictCount;

    private final double[] x = new double[4];
    /**
     * Covariance of the four state entries in the same order as x, so row and column k belong to
     * x[k].
     */
    private final double[][] p = new double[4][4];

    public GPSAccKalmanFilter(boolean useGpsSpeed, double x, double y, double xVel, double yVel,
                              double accDev, double posDev, double timeStampMs,
                              double posFactor, double velFactor) {
        this.useGpsSpeed = useGpsSpeed;
        this.accDev = accDev;
        this.velFactor = velFactor;
        this.posFactor = posFactor;
        this.timeStampMsPredict = this.timeStampMsUpdate = timeStampMs;
        this.x[0] = x;
        this.x[1] = y;
        this.x[2] = xVel;
        this.x[3] = yVel;
        // Every diagonal entry starts at posDev squared with no correlation, velocities included,
        // so posDev 5 gives 25 for both positions and both velocities.
        for (int i = 0; i < 4; i++) p[i][i] = posDev * posDev;
    }

    public void predict(double timeNowMs, double xAcc, double yAcc) {
        double dt = (timeNowMs - timeStampMsPredict) / 1000.0;
        // A sample older than the last predict is dropped without moving the state or the
        // timestamp. A dt of zero passes and changes nothing.
        if (dt < 0) return;
        timeStampMsPredict = timeNowMs;
        predictCount++;
        // x' = F x + B u
        x[0] += x[2] * dt + 0.5 * xAcc * dt * dt;
        x[1] += x[3] * dt + 0.5 * yAcc * dt * dt;
        x[2] += xAcc * dt;
        x[3] += yAcc * dt;
        // P' = F P F^T + Q
        double[][] f = {
                {1, 0, dt, 0},
                {0, 1, 0, dt},
                {0, 0, 1, 0},
                {0, 0, 0, 1}};
        double[][] fp = mul(f, p);
        double[][] np = mul(fp, transpose(f));
        double var = accDev * accDev;
        double dt2 = dt * dt;
        // Process noise of an unknown acceleration with variance accDev squared. For example,
        // accDev 0.5 and dt 2 give posQ 1 times posFactor, velQ 1 times velFactor and crossQ 1;
        // the two factors scale only the diagonal.
        double posQ = 0.25 * dt2 * dt2 * var * posFactor;
        double velQ = dt2 * var * velFactor;
        double crossQ = 0.5 * dt2 * dt * var;
        np[0][0] += posQ;
        np[1][1] += posQ;
        np[2][2] += velQ;
        np[3][3] += velQ;
        np[0][2] += crossQ;
        np[2][0] += crossQ;
        np[1][3] += crossQ;
        np[3][1] += crossQ;
        copy(np, p);
    }

    public void update(double timeStampMs, double x, double y, double xVel, double yVel,
                       double posDev, double velErr) {
        timeStampMsUpdate = timeStampMs;
        predictCount = 0;
        double[] z = {x, y, xVel, yVel};
        double[] r = {posDev * posDev, posDev * posDev, velErr * velErr, velErr * velErr};
        // Without useGpsSpeed only x and y are applied, and xVel, yVel and velErr are ignored.
        int n = useGpsSpeed ? 4 : 2;
        // measurements are independent components of the state: apply them one at a time
        for (int k = 0; k < n; k++) {
            // Each pass works on p as the previous pass left it. s is zero only when both p[k][k]
            // and the measurement deviation are zero, and then the component is skipped rather
            // than divided by zero.
            double s = p[k][k] + r[k];
            if (s == 0) continue;
            double[] gain = new double[4];
            // p[i][k] links entry i to the measured entry, so a position fix also corrects the
            // velocities through their covariance with it.
            for (int i = 0; i < 4; i++) gain[i] = p[i][k] / s;
            double innovation = z[k] - this.x[k];
            for (int i = 0; i < 4; i++) this.x[i] += gain[i] * innovation;
            double[][] np = new double[4][4];
            for (int i = 0; i < 4; i++)
                for (int j = 0; j < 4; j++)
                    np[i][j] = p[i][j] - gain[i] * p[k][j];
            copy(np, p);
        }
    }

    public double getCurrentX() { return x[0]; }
    public double getCurrentY() { return x[1]; }
    public double getCurrentXVel() { return x[2]; }
    public double getCurrentYVel() { return x[3]; }

    private static double[][] mul(double[][] a, double[][] b) {
        double[][] c = new double[4][4];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++)
                    c[i][j] += a[i][k] * b[k][j];
        return c;
    }

    private static double[][] transpose(double[][] a) {
        double[][] t = new double[4][4];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                t[i][j] = a[j][i];
        return t;
    }

    private static void copy(double[][] from, double[][] to) {
        for (int i = 0; i < 4; i++) System.arraycopy(from[i], 0, to[i], 0, 4);
    }
}
