/*
 * Standalone entry point that only prints "test" to standard output.
 */
package com.brasavia.presentation.modules.demo.vms;

public   class  TestVm {

    public static  void main(String[] args) {
        System.out.println("test");

    }

}
