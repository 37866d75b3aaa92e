/*
 * Declares no fields of its own, so it carries only what BaseResponse holds.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class MaterialRenameResponse extends BaseResponse {
}
