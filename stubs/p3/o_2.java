// Stand-in for a Google Mobile Ads flag key.
package p3;

public final class o_2 {
}
