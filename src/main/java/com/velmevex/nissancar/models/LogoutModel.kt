/*
 * Logout call; the request and response add no fields to their bases.
 */
package com.velmevex.nissancar.models

class LogoutModel {
    class Request : BaseModel.ApiRequest()

    class Response : BaseModel.ApiResponse()
}
