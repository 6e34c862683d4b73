package aoc.kingdoms.lukasz.map.civilization.save;

// Compact save record; the short field names double as the JSON keys
public class CivData4 {

    public int c = 0;
    public int g = 0;
    public int m = 0;
    public int s = 0;
    public int n = 0;
    public int u = 0;

    public int b = 0;
    /**
     * t, r and y default to 1 and e to -1; the serializer skips exactly these values.
     */
    public int t = 1;
    public int r = 1;
    public int y = 1;

    public int e = -1;

    public int d = 0;
    public int o = 0;

    public int v = 0;
}
