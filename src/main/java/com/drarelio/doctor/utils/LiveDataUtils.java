package com.drarelio.doctor.utils;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LiveDataUtils {

    /**
     * 分页
     */
    public static void getList(int page, ArrayList<String> alistStr) {
        List<List<String>> arrList = new ArrayList<List<String>>();
        if (alistStr.size() % page != 0) {
            // 如果跟PAGE_SIZE取余不等于0的话就再+1效验,防止出现漏了一页
            for (int i = 0; i < (alistStr.size() / page + 1); i++) {
                int startIndex = i * page;// 截取开始位置
                int endIndex = startIndex + page;// 截取结束位置
                // 如果小于长度
                if (endIndex < alistStr.size()) {
                    // subList returns views backed by alistStr, not copies.
                    List<String> subList = alistStr.subList(startIndex, endIndex);
                    arrList.add(subList);
                } // 如果大于总长度,获取StartIndex到集合最后一个元素
                else if (endIndex > alistStr.size()) {
                    List<String> subList = alistStr.subList(startIndex, alistStr.size());
                    arrList.add(subList);
                } // 如果总长度小于PAGE_SIZE
                else if (alistStr.size() < page) {
                    List<String> subList = alistStr.subList(0, alistStr.size());
                    arrList.add(subList);
                }
            }
        } else {// 如果能够整除
            if (alistStr.size() % page == 0) {
                for (int i = 0; i < alistStr.size() / page; i++) {
                    int startIndex = i * page;// 截取开始位置
                    int endIndex = startIndex + page;// 截取结束位置
                    // 如果小于等于长度
                    if (endIndex <= alistStr.size()) {
                        List<String> subList = alistStr.subList(startIndex, endIndex);
                        arrList.add(subList);
                    } // 如果大于总长度,获取StartIndex到集合最后一个元素
                    else if (endIndex > alistStr.size()) {
                        List<String> subList = alistStr.subList(startIndex, alistStr.size());
                        arrList.add(subList);
                    } // 如果总长度小于PAGE_SIZE
                    else if (alistStr.size() < page) {
                        List<String> subList = alistStr.subList(0, alistStr.size());
                        arrList.add(subList);
                    }
                }
            }
        }
        for (int j = 0; j < arrList.size(); j++) {
            KLog.d("" + arrList.get(j).toString());
        }
    }

    /**
     * Splits list into chunks of pageSize, with the last chunk holding the remainder. For example,
     * 12 items with pageSize 5 give [0,5), [5,10), [10,12). An empty list gives an empty result,
     * and pageSize 0 throws ArithmeticException.
     */
    public static <T> List<List<T>> getSplitList(int pageSize, List<T> list) {
        List<List<T>> listArray = new LinkedList<>();
        for (int i = 1,
             len = (list.size() % pageSize) == 0 ? (list.size() / pageSize) : (list.size() / pageSize + 1);
             i <= len; i++) {
            if (i * pageSize <= list.size()) {
                // Chunks are views of list, so changing list's size afterwards invalidates them.
                listArray.add(list.subList(i * pageSize - pageSize, i * pageSize));
            } else if (i * pageSize > list.size()) {
                listArray.add(list.subList(i * pageSize - pageSize, list.size()));
            }
        }
        return listArray;
    }

}
