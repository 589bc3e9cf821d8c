// Stand-in for Luban's CompressionPredicate: decides whether a path gets compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
