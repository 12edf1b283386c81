// Stand-in for the GSLB HTTP DNS SDK: only its type is used.
package com.yy.gslbsdk

class HttpDnsService
